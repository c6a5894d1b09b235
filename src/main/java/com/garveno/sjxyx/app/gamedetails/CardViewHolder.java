/*
 * Fills one card row with the game name, server range plus card name, the icon, and a percentage
 * shown on a bar scaled to 100. bind picks one of three states: ended, lostCount zero or below, or
 * positive lostCount. The state decides the button style and whether the percentage bar or the
 * plain remaining count is shown.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garveno.pkpk.home.ViewHolderBase;
import com.garveno.pkpk.model.SCard;
import com.garveno.pkpk.util.ButtonStyles;
import com.garveno.sjxyx.R;

class CardViewHolder extends ViewHolderBase<SCard> {
    final CardListFragment owner;

    /**
     * These initializers run right after super(view) returns and before the constructor body, so
     * findView works on the view passed to ViewHolderBase.
     */
    ImageView thumb = findView(R.id.iv_thumb);
    TextView name = findView(R.id.tv_name);
    TextView cardName = findView(R.id.tv_cardname);
    TextView remainCount = findView(R.id.tv_remain_count);
    TextView numberRemainCount = findView(R.id.number_remain_count);
    TextView giftButton = findView(R.id.btn_gift);
    LinearLayout remainLayout = findView(R.id.remain_count_layout);
    RelativeLayout progressLayout = findView(R.id.progress_remain_layout);
    ProgressBar progressBar = findView(R.id.pb_count);

    public CardViewHolder(CardListFragment fragment, View view) {
        super(view);
        owner = fragment;

        // 进度按百分比显示
        progressBar.setMax(100);
    }

    @Override
    public void bind(SCard item) {
        name.setText(item.gameName);
        cardName.setText(item.ServerRange + " " + item.cardName);
        CardListFragment.showThumb(item.icon, thumb);

        String remainText;
        int progress = 0;
        int totalCount = item.cardCount;
        int lostCount = item.lostCount;
        if (totalCount <= 0 || lostCount <= 0) {
            remainText = "0%";
        } else {
            // Multiplying by 100.0 keeps the division in floating point before truncation. For
            // example, 37 of 150 gives 24.66, shown as 24%.
            progress = (int) (lostCount * 100.0 / totalCount);
            remainText = progress + "%";
        }

        // An ended card overrides the computed value with 0% and an empty bar, whatever its
        // counts.
        if (item.isEnded()) {
            remainText = "0%";
            progress = 0;
            ButtonStyles.applyEndedStyle(giftButton);
            progressLayout.setVisibility(View.VISIBLE);
            remainLayout.setVisibility(View.GONE);
        } else if (lostCount <= 0) {
            ButtonStyles.applyTaohaoStyle(giftButton);
            progressLayout.setVisibility(View.GONE);
            remainLayout.setVisibility(View.VISIBLE);
            // In this branch lostCount is zero or below, so the shown number is cardCount minus
            // lostCount. For example, 50 and 0 give 50.
            numberRemainCount.setText("" + (item.cardCount - item.lostCount));
        } else {
            ButtonStyles.applyGrabStyle(giftButton);
            progressLayout.setVisibility(View.VISIBLE);
            remainLayout.setVisibility(View.GONE);
        }
        progressBar.setProgress(progress);
        remainCount.setText(remainText);
    }
}
