/*
 * Asks for confirmation before deleting one gift card. The positive button hands off to
 * ConfirmDeleteListener. The negative button has no listener, so it only closes the dialog.
 */
package com.garveno.sjxyx.app.rush;

import android.app.AlertDialog;
import android.view.View;

import com.garveno.pkpk.model.SCard;
import com.garveno.sjxyx.R;

class DeleteGiftListener implements View.OnClickListener {
    final SCard card;
    final KaxiangCardViewHolder owner;

    DeleteGiftListener(KaxiangCardViewHolder holder, SCard card) {
        owner = holder;
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(owner.fragment.activity).setTitle("删除礼包")
                .setMessage("您是否要删除该礼包？")
                .setPositiveButton(R.string.ok, new ConfirmDeleteListener(this))
                .setNegativeButton(R.string.cancel, null).create().show();
    }
}
