/*
 * Card page payload in the Data hierarchy: a list of Card entries plus a separately held total
 * count.
 */
package com.garveno.pkpk.model.response;

import com.garveno.pkpk.model.Card;

import java.util.List;

public class CardData extends Data{
	private static final long serialVersionUID = 1L;

	private List<Card> packages;

	/**
	 * The total is set on its own and is not derived from packages.size(), so the two can differ.
	 */
	private int total;

	public List<Card> getPackages() {
		return packages;
	}

	public int getTotal() {
		return total;
	}

	public void setPackages(final List<Card> packages) {
		this.packages = packages;
	}

	public void setTotal(final int total) {
		this.total = total;
	}

	@Override
	public String toString() {
		return "CardData [packages=" + packages + ", total=" + total + "]";
	}

}
