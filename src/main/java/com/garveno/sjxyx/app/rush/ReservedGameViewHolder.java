/*
 * Binds one reserved game to a row showing its name, a 0 to 100 score bar and a switch icon for
 * its reservation status. It attaches listeners for opening the game's cards, toggling the status
 * and deleting the reservation.
 */
package com.garveno.sjxyx.app.rush;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garveno.pkpk.home.ViewHolderBase;
import com.garveno.pkpk.model.account.ReservedGame;
import com.garveno.sjxyx.R;

class ReservedGameViewHolder extends ViewHolderBase<ReservedGame> {
    final ReservedGameAdapter adapter;

    ImageView thumb = findView(R.id.iv_thumb);
    TextView nameText = findView(R.id.tv_name);
    RatingBar scoreBar = findView(R.id.rt_score);
    View deleteButton;
    ImageView switchButton;

    public ReservedGameViewHolder(ReservedGameAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // A maximum of 100 matches the score scaled by 10 in bind.
        scoreBar.setMax(100);
        deleteButton = findView(R.id.btn_delete);
        switchButton = findView(R.id.btn_switch);
    }

    @Override
    public void bind(ReservedGame entry) {
        nameText.setText(entry.getGameName());
        // A score of 8.5 becomes 85 of 100; the cast drops fractions, so 8.57 gives 85.
        int percent = (int) (entry.getGameSource() * 10.0f);
        scoreBar.setProgress(percent);
        itemView.setOnClickListener(new GameCardsClickListener(this, entry));
        // Status 0 shows the off icon, and a click requests 1; any other status shows the on icon,
        // and a click requests 0.
        if (entry.getStatus() == 0) {
            switchButton.setImageDrawable(adapter.fragment.switchOffDrawable);
            switchButton.setOnClickListener(adapter.fragment.createStatusListener(entry, 1));
        } else {
            switchButton.setImageDrawable(adapter.fragment.switchOnDrawable);
            switchButton.setOnClickListener(adapter.fragment.createStatusListener(entry, 0));
        }
        // The thumbnail is loaded last, after all listeners are set.
        deleteButton.setOnClickListener(adapter.fragment.createDeleteListener(entry));
        ReservedGamesFragment.showThumb(entry.getIcoUrl(), thumb);
    }
}
