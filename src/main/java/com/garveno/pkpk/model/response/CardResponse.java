package com.garveno.pkpk.model.response;

import com.garveno.pkpk.model.CardDetail;

/**
 * Holds one CardDetail under data, with no Success or Message to check.
 */
public class CardResponse {
	public CardDetail data;
}
