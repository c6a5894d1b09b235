/*
 * Binds the shared ListResponse envelope to GameSearch rows.
 */
package com.garveno.pkpk.model.response;

import com.garveno.pkpk.model.GameSearch;

public class GameSearchResponse extends ListResponse<GameSearch> {
}
