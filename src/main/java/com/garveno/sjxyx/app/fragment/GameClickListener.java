/*
 * Click handler bound to one game in the recommendation rows; it opens that game's detail through
 * HomeFragment.openGame.
 */
package com.garveno.sjxyx.app.fragment;

import android.view.View;

import com.garveno.pkpk.model.Game;

class GameClickListener implements View.OnClickListener {
    final HomeFragment fragment;
    final Game game;

    GameClickListener(HomeFragment fragment, Game game) {
        this.fragment = fragment;
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        fragment.openGame(game);
    }
}
