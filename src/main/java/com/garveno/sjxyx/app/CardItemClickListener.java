/*
 * Opens the detail screen for a tapped card row from the fragment's adapter, choosing between two
 * start methods by the card's lostCount.
 */
package com.garveno.sjxyx.app;

import android.view.View;
import android.widget.AdapterView;

import com.garveno.pkpk.model.SCard;
import com.garveno.sjxyx.app.card.CardDetailActivity;

class CardItemClickListener implements AdapterView.OnItemClickListener {
	final CardListFragment fragment;

	CardItemClickListener(CardListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		SCard card = fragment.adapter.getItem(position);
		// The loading row gives null and opens nothing.
		if (card == null)
			return;
		// A lostCount of zero or less goes to startTaohao; any positive count, for example 3, goes
		// to startQianghao.
		if (card.lostCount <= 0) {
			CardDetailActivity.startTaohao(fragment.activity, card);
		} else {
			CardDetailActivity.startQianghao(fragment.activity, card);
		}
	}
}
