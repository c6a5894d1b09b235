/*
 * Click handler that opens the detail screen for the one card it captured when the row was bound.
 */
package com.garveno.sjxyx.app.rush;

import android.view.View;

import com.garveno.pkpk.model.SCard;
import com.garveno.sjxyx.app.card.CardDetailActivity;

class CardDetailClickListener implements View.OnClickListener {
    final KaxiangCardViewHolder holder;
    final SCard card;

    CardDetailClickListener(KaxiangCardViewHolder holder, SCard card) {
        this.holder = holder;
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        // The holder is kept only so its fragment's activity can be reached to start the screen.
        CardDetailActivity.startKaxiang(holder.fragment.activity, card);
    }
}
