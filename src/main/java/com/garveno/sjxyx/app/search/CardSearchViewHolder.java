/*
 * Binds one card to a search row. It shows the game name, the server range with the card name, a
 * percentage bar, and an action button styled by the card's state.
 */
package com.garveno.sjxyx.app.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garveno.pkpk.home.ViewHolderBase;
import com.garveno.pkpk.model.SCard;
import com.garveno.pkpk.util.ButtonStyles;
import com.garveno.sjxyx.R;

class CardSearchViewHolder extends ViewHolderBase<SCard> {

    final CardSearchFragment fragment;

    ImageView thumb;
    TextView giftButton;
    TextView nameView;
    TextView remainView;
    ProgressBar progressBar;
    TextView cardNameView;

    public CardSearchViewHolder(CardSearchFragment fragment, View view) {
        super(view);
        this.fragment = fragment;

        thumb = findView(R.id.iv_thumb);
        nameView = findView(R.id.tv_name);
        giftButton = findView(R.id.btn_gift);
        cardNameView = findView(R.id.tv_cardname);
        remainView = findView(R.id.tv_remain_count);
        progressBar = findView(R.id.pb_count);
        // A max of 100 makes progress a whole percentage.
        progressBar.setMax(100);
    }

    @Override
    public void bind(SCard item) {
        nameView.setText(item.gameName);
        cardNameView.setText(item.ServerRange + " " + item.cardName);
        int total = item.cardCount;
        int lost = item.lostCount;
        String desc = "0%";
        int progress = 0;
        if (total > 0) {
            // Percentage of lostCount over cardCount, truncated: 7 of 20 gives 35 and 1 of 3 gives
            // 33. When cardCount is 0 the division is skipped and the row shows 0%.
            progress = (int) (lost * 100.0 / total);
            desc = progress + "%";
        }
        // An ended card always shows 0% with the ended style, whatever its counts.
        if (item.isEnded()) {
            desc = "0%";
            progress = 0;
            ButtonStyles.applyEndedStyle(giftButton);
        } else {
            // Same lostCount split as the fragment's openCardDetail, so the button style matches
            // the screen a tap opens.
            if (lost <= 0) {
                ButtonStyles.applyTaohaoStyle(giftButton);
            } else {
                ButtonStyles.applyGrabStyle(giftButton);
            }
        }
        remainView.setText(desc);
        progressBar.setProgress(progress);
        CardSearchFragment.showThumb(item.icon, thumb);
    }
}
