package com.garveno.sjxyx.app.rush;

import android.content.DialogInterface;

/**
 * Positive-button handler for the delete dialog. It reads the holder's fragment and position when
 * clicked, not when the listener is built.
 */
class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    final DeleteGiftListener owner;

    ConfirmDeleteListener(DeleteGiftListener giftListener) {
        owner = giftListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.fragment.requestDelete(owner.owner.position, owner.card.id);
    }
}
