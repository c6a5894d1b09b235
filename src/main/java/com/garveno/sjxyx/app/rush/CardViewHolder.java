/*
 * Binds one card to a list row in the gift fragment, showing its game, server range with card
 * name, remaining count and thumbnail. The gift button is styled by whether the card has ended.
 * Each row stores its card as a tag and uses the fragment's single shared click listener.
 */
package com.garveno.sjxyx.app.rush;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garveno.pkpk.home.ViewHolderBase;
import com.garveno.pkpk.model.SCard;
import com.garveno.pkpk.util.ButtonStyles;
import com.garveno.sjxyx.R;

class CardViewHolder extends ViewHolderBase<SCard> {
    final GiftFragment fragment;
    ImageView thumb = findView(R.id.iv_thumb);
    TextView nameText = findView(R.id.tv_name);
    TextView cardNameText = findView(R.id.tv_cardname);
    TextView countText = findView(R.id.tv_count);
    TextView giftButton = findView(R.id.btn_gift);

    public CardViewHolder(GiftFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
    }

    @Override
    public void bind(SCard entry) {
        nameText.setText(entry.gameName);
        cardNameText.setText(entry.ServerRange + " " + entry.cardName);
        // Remaining is issued minus taken, e.g. 50 issued and 12 taken shows 38; an ended card
        // shows 0 whatever its counts.
        int remainCount = entry.cardCount - entry.lostCount;
        if (entry.isEnded()) {
            remainCount = 0;
            ButtonStyles.applyEndedStyle(giftButton);
        } else {
            ButtonStyles.applyTaohaoStyle(giftButton);
        }
        countText.setText(remainCount + "");
        // The shared cardClick listener has no card of its own, so it depends on this tag being
        // reset on every bind of a recycled row.
        itemView.setTag(R.id.data, entry);
        itemView.setOnClickListener(fragment.cardClick);
        GiftFragment.showThumb(entry.icon, thumb);
    }
}
