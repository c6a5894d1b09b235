/*
 * Store callback for GameSearchAdapter: on success it replaces the adapter's results with the
 * manager's games and redraws the list; a failure leaves the current results shown.
 */
package com.garveno.pkpk.home;

import com.garveno.pkpk.game.CallbackListener;
import com.garveno.pkpk.game.GameSearchManager;

class GameSearchStoreListener extends CallbackListener {

    final GameSearchAdapter owner;
    final GameSearchManager store;

    GameSearchStoreListener(GameSearchAdapter owner, GameSearchManager store) {
        this.owner = owner;
        this.store = store;
    }

    @Override
    public void onSuccess() {
        owner.results = store.getGames();
        owner.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {
    }
}
