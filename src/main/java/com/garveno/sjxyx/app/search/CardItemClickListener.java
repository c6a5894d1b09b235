/*
 * Turns a tap on a card search row into opening that card's detail screen. It reads the tapped
 * item from the fragment's adapter by position.
 */
package com.garveno.sjxyx.app.search;

import android.view.View;
import android.widget.AdapterView;

import com.garveno.pkpk.model.SCard;

class CardItemClickListener implements AdapterView.OnItemClickListener {
    final CardSearchFragment fragment;

    CardItemClickListener(CardSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes the fragment's adapter, so setupList must have set that adapter before
        // any tap arrives.
        SCard card = fragment.adapter.getItem(position);
        // The loading row gives null and opens nothing.
        if (card == null)
            return;
        fragment.openCardDetail(card);
    }
}
