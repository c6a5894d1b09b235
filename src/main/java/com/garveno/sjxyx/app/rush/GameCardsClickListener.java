/*
 * Row click handler for a reserved game that opens that game's card list, using the context held
 * by the row holder's adapter.
 */
package com.garveno.sjxyx.app.rush;

import android.view.View;

import com.garveno.pkpk.model.account.ReservedGame;
import com.garveno.pkpk.util.$;

class GameCardsClickListener implements View.OnClickListener {
    final ReservedGameViewHolder holder;
    final ReservedGame game;

    GameCardsClickListener(ReservedGameViewHolder holder, ReservedGame game) {
        this.holder = holder;
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        $.showGameCards(holder.adapter.context, game.getGameId());
    }
}
