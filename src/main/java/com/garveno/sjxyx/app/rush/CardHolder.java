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
        thumbView = (ImageView) findView(R.id.iv_thumb);
        giftButton = (TextView) findView(R.id.btn_gift);
        nameView = (TextView) findView(R.id.tv_name);
        cardNameView = (TextView) findView(R.id.tv_cardname);
        remainView = (TextView) findView(R.id.tv_remain_count);
        progressBar = (ProgressBar) findView(R.id.pb_count);
        // Progress is a percentage, so the maximum of 100 matches the value bind sets.
        progressBar.setMax(100);
    }

    @Override
    public void bind(SCard card) {
        itemView.setTag(R.id.data, card);
        itemView.setOnClickListener(owner.cardClick);
        nameView.setText(card.gameName);
        cardNameView.setText((new StringBuilder()).append(card.ServerRange).append(" ").append(card.cardName).toString());
        int cardPersent = 0;
        int cardCount = card.cardCount;
        int cardRemain = card.lostCount;
        String cardPersentText;
        if (cardCount <= 0) {
            cardPersent = 0;
            cardPersentText = "0%";
        } else {
            // The remaining share is truncated: 7 left of 30 gives 23%. A cardCount of zero or
            // less skips this division and shows 0%.
            cardPersent = (int) ((double) cardRemain * 100.0 / (double) cardCount);
            cardPersentText = (new StringBuilder()).append(cardPersent)
                    .append("%").toString();
        }
        // Ended cards always show 0% and the ended style, whatever the remaining count.
        if (card.isEnded()) {
            cardPersent = 0;
            cardPersentText = "0%";
            ButtonStyles.applyEndedStyle(giftButton);
        } else if (cardRemain <= 0) {
            ButtonStyles.applyTaohaoStyle(giftButton);
        } else {
            ButtonStyles.applyGrabStyle(giftButton);
        }
        remainView.setText(cardPersentText);
        progressBar.setProgress(cardPersent);
        RushFragment.showThumb(card.icon, thumbView);
    }
}
