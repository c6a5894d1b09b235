/*
 * Opens the detail screen for the game whose GameIdentity is the clicked view's tag, using the
 * dialog's context, then dismisses the dialog.
 */
package com.garveno.pkpk.widget;

import android.view.View;

import com.garveno.pkpk.util.$;

class GameDetailClickListener implements View.OnClickListener {
    final GamePopupDialog dialog;

    GameDetailClickListener(GamePopupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The tag is set by the dialog's bind methods, so a click before any bind finds no
        // identity.
        GameIdentity gameInfo = (GameIdentity) v.getTag();
        $.showGameDetail(dialog.context, gameInfo.gameId,
                gameInfo.gameName);
        dialog.dismiss();
    }
}
