/*
 * Fills one row of RushFragment's card list with the game name, the server range and card name, a
 * remaining-percentage bar and label, a thumbnail, and a button style chosen from the card's
 * state. The row view carries its card as the data tag and shares the fragment's single cardClick
 * listener, so a click resolves the card when it happens.
 */
package com.garveno.sjxyx.app.rush;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garveno.pkpk.home.ViewHolderBase;
import com.garveno.pkpk.model.SCard;
import com.garveno.pkpk.util.ButtonStyles;
import com.garveno.sjxyx.R;

class CardHolder extends ViewHolderBase<SCard> {

    final RushFragment owner;
    ImageView thumbView;
    TextView giftButton;
    TextView nameView;
    TextView cardNameView;
    TextView remainView;
    ProgressBar progressBar;

    public CardHolder(RushFragment rushFragment, View view) {
        super(view);
        owner = rushFragment;
        thumbView = findView(R.id.iv_thumb);
        giftButton = findView(R.id.btn_gift);
        nameView = findView(R.id.tv_name);
        cardNameView = findView(R.id.tv_cardname);
        remainView = findView(R.id.tv_remain_count);
        progressBar = findView(R.id.pb_count);
        // Percentages are whole numbers from 0 to 100, so the bar's maximum matches them.
        progressBar.setMax(100);
    }

    @Override
    public void bind(SCard card) {
        itemView.setTag(R.id.data, card);
        itemView.setOnClickListener(owner.cardClick);
        nameView.setText(card.gameName);
        cardNameView.setText((new StringBuilder()).append(card.ServerRange).append(" ").append(card.cardName).toString());
        int cardPercent = 0;
        int cardCount = card.cardCount;
        int cardRemain = card.lostCount;
        String cardPercentText;
        if (cardCount <= 0) {
            cardPercent = 0;
            cardPercentText = "0%";
        } else {
            // Truncated percentage of cards left: lostCount 30 of cardCount 120 gives 25. A zero
            // or negative count skips the division and shows 0%.
            cardPercent = (int) ((double) cardRemain * 100.0 / (double) cardCount);
            cardPercentText = (new StringBuilder()).append(cardPercent)
                    .append("%").toString();
        }
        // An ended card always shows 0%, whatever remains. Otherwise no cards left picks the
        // Taohao style and any left picks the grab style.
        if (card.isEnded()) {
            cardPercent = 0;
            cardPercentText = "0%";
            ButtonStyles.applyEndedStyle(giftButton);
        } else if (cardRemain <= 0) {
            ButtonStyles.applyTaohaoStyle(giftButton);
        } else {
            ButtonStyles.applyGrabStyle(giftButton);
        }
        remainView.setText(cardPercentText);
        progressBar.setProgress(cardPercent);
        RushFragment.showThumb(card.icon, thumbView);
    }
}
