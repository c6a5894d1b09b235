/*
 * Binds the shared ListResponse envelope to SCard rows, so data.Rows holds SCard items.
 */
package com.garveno.pkpk.model.response;

import com.garveno.pkpk.model.SCard;

public class CardsResponse extends ListResponse<SCard> {
}
