/*
 * Row switch handler that asks the fragment to set its captured game to the captured status, the
 * opposite of the status shown when the row was bound.
 */
package com.garveno.sjxyx.app.rush;

import android.view.View;

import com.garveno.pkpk.model.account.ReservedGame;

class StatusClickListener implements View.OnClickListener {
    final ReservedGamesFragment owner;
    final ReservedGame game;
    final int status;

    StatusClickListener(ReservedGamesFragment owner, ReservedGame game, int status) {
        this.owner = owner;
        this.game = game;
        this.status = status;
    }

    @Override
    public void onClick(View v) {
        owner.switchGameStatus(game, status);
    }
}
