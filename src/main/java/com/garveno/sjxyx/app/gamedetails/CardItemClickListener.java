/*
 * Opens the detail screen for a tapped card in CardListFragment's list. It picks the Taohao or
 * Qianghao start method from the card's lostCount.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.view.View;
import android.widget.AdapterView;

import com.garveno.pkpk.model.SCard;
import com.garveno.sjxyx.app.card.CardDetailActivity;

class CardItemClickListener implements AdapterView.OnItemClickListener {
    final CardListFragment owner;
    final int offset;

    CardItemClickListener(CardListFragment fragment, int offset) {
        owner = fragment;
        this.offset = offset;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // offset removes rows placed before the adapter's items. For example, with offset 1, a tap
        // at position 3 reads adapter item 2.
        position -= offset;
        SCard card = (SCard) owner.cardAdapter.getItem(position);
        // The loading row gives null and opens nothing.
        if (card == null)
            return;
        // A lostCount of zero or below goes to startTaohao, and any positive count goes to
        // startQianghao.
        if (card.lostCount <= 0) {
            CardDetailActivity.startTaohao(owner.activity, card);
        } else {
            CardDetailActivity.startQianghao(owner.activity, card);
        }
    }
}
