/*
 * Data payload with a public SCard list and total, unlike CardData, which keeps a private Card
 * list behind accessors.
 */
package com.garveno.pkpk.model.response.data;

import com.garveno.pkpk.model.SCard;
import com.garveno.pkpk.model.response.Data;

import java.util.List;

public class CardListData extends Data {
	private static final long serialVersionUID = 1L;

	public List<SCard> packages;

	public int total;
}
