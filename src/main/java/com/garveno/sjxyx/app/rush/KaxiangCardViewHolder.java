/*
 * Binds one received card to a row showing its game, server range with card name, card code and
 * thumbnail. It attaches fresh listeners for opening details, copying the code and deleting the
 * card.
 */
package com.garveno.sjxyx.app.rush;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garveno.pkpk.home.ViewHolderBase;
import com.garveno.pkpk.model.SCard;
import com.garveno.sjxyx.R;

class KaxiangCardViewHolder extends ViewHolderBase<SCard> {
    final KaxiangCardListFragment fragment;
    ImageView thumb = findView(R.id.iv_thumb);
    TextView nameText = findView(R.id.tv_name);
    TextView cardNameText = findView(R.id.tv_cardname);
    TextView codeText = findView(R.id.tv_code);

    View copyButton = findView(R.id.btn_copy);
    View deleteButton = findView(R.id.btn_delete);

    public KaxiangCardViewHolder(KaxiangCardListFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
    }

    @Override
    public void bind(SCard entry) {
        nameText.setText(entry.gameName);
        // Joined with one space, e.g. "S1-S5" and "Gift" give "S1-S5 Gift".
        cardNameText.setText(entry.ServerRange + " " + entry.cardName);
        String cardNumber = entry.cardNumber;
        codeText.setText(cardNumber);
        KaxiangCardListFragment.showThumb(entry.icon, thumb);

        // New listeners are made on every bind so a recycled row acts on the card it now shows,
        // not the one it showed before.
        itemView.setOnClickListener(new CardDetailClickListener(this, entry));
        copyButton.setOnClickListener(new CopyTextListener(this, cardNumber));
        deleteButton.setOnClickListener(new DeleteGiftListener(this, entry));
    }
}
