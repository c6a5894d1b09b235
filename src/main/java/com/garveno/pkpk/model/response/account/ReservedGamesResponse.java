/*
 * Response envelope whose data is a ReservedGameData payload.
 */
package com.garveno.pkpk.model.response.account;

import com.garveno.pkpk.model.account.ReservedGameData;
import com.garveno.pkpk.model.response.Response;

public class ReservedGamesResponse extends Response<ReservedGameData> {
}
