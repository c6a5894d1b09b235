/*
 * Row delete handler that passes its captured reserved game to the fragment's deleteGame, which
 * checks network and login first.
 */
package com.garveno.sjxyx.app.rush;

import android.view.View;

import com.garveno.pkpk.model.account.ReservedGame;

class DeleteClickListener implements View.OnClickListener {
    final ReservedGamesFragment owner;
    final ReservedGame game;

    DeleteClickListener(ReservedGamesFragment owner, ReservedGame game) {
        this.owner = owner;
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        owner.deleteGame(game);
    }
}
