/*
 * Binds ListResponse to SGame rows, so data.Rows is a list of SGame.
 */
package com.garveno.pkpk.model.response;

import com.garveno.pkpk.model.SGame;

public class GameUpgradeResponse extends ListResponse<SGame> {
}
