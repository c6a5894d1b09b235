package com.garveno.pkpk.model.response;

import com.garveno.pkpk.model.Card2;

/**
 * Holds one Card2 under data, with no Success or Message to check.
 */
public class CardResponse {
	public Card2 data;
}
