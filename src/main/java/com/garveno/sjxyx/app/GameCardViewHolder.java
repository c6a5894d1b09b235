/*
 * Binds one SCard to a list row: game name, server range plus card name, thumbnail and a remaining
 * indicator. bind derives a whole percentage from lostCount over cardCount. It then picks one of
 * three button styles and layouts, checking ended cards first, then cards with no lostCount, then
 * the rest.
 */
package com.garveno.sjxyx.app;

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

class GameCardViewHolder extends ViewHolderBase<SCard> {

    final CardListFragment owner;
    ImageView thumb;
    TextView name;
    TextView cardName;
    TextView remainCount;
    TextView numberRemainCount;
    TextView giftButton;
    LinearLayout remainCountLayout;
    RelativeLayout progressRemainLayout;
    ProgressBar progressBar;

    public GameCardViewHolder(CardListFragment owner, View itemView) {
        super(itemView);
        this.owner = owner;
        thumb = findView(R.id.iv_thumb);
        name = findView(R.id.tv_name);
        cardName = findView(R.id.tv_cardname);
        remainCount = findView(R.id.tv_remain_count);
        numberRemainCount = findView(R.id.number_remain_count);
        giftButton = findView(R.id.btn_gift);
        remainCountLayout = findView(R.id.remain_count_layout);
        progressRemainLayout = findView(R.id.progress_remain_layout);
        progressBar = findView(R.id.pb_count);
        // A max of 100 matches the integer percentage computed in bind, so the value feeds the bar
        // directly.
        progressBar.setMax(100);
    }

    @Override
    public void bind(final SCard item) {
        name.setText(item.gameName);
        cardName.setText(item.ServerRange + " " + item.cardName);
        CardListFragment.showThumb(item.icon, thumb);

        int cardCount = item.cardCount;
        int lostCount = item.lostCount;
        String remainStr = "0%";
        int remainPro = 0;
        // Both counts must be positive, so a zero cardCount never divides. For example, cardCount
        // 200 and lostCount 50 give 25 and "25%", while 1 of 3 truncates to 33.
        if ((cardCount > 0) && (lostCount > 0)) {
            remainPro = (int) (lostCount * 100.0 / cardCount);
            remainStr = remainPro + "%";
        }

        // Ended cards override the computed value with 0% and keep the progress layout, shown with
        // the ended button style.
        if (item.isEnded()) {
            remainStr = "0%";
            remainPro = 0;
            ButtonStyles.applyEndedStyle(giftButton);
            progressRemainLayout.setVisibility(View.VISIBLE);
            remainCountLayout.setVisibility(View.GONE);
        } else if (lostCount <= 0) {
            ButtonStyles.applyTaohaoStyle(giftButton);
            progressRemainLayout.setVisibility(View.GONE);
            remainCountLayout.setVisibility(View.VISIBLE);
            numberRemainCount.setText(String.valueOf(item.cardCount - item.lostCount));
        } else {
            ButtonStyles.applyGrabStyle(giftButton);
            progressRemainLayout.setVisibility(View.VISIBLE);
            remainCountLayout.setVisibility(View.GONE);
        }
        // Set after every branch, so a recycled row never keeps a previous card's progress or
        // text.
        progressBar.setProgress(remainPro);
        remainCount.setText(remainStr);
    }
}
