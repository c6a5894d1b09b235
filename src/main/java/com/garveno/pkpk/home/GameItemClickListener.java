/*
 * Opens the game detail screen for a tapped list row, turning the list position into an adapter
 * index by subtracting the header count; with one header, position 3 is game 2.
 */
package com.garveno.pkpk.home;

import android.view.View;
import android.widget.AdapterView;

import com.garveno.pkpk.model.Game;
import com.garveno.pkpk.util.$;

class GameItemClickListener implements AdapterView.OnItemClickListener {

    final int headerCount;
    final GameListAdapter adapter;

    GameItemClickListener(GameListAdapter adapter, int headerCount) {
        this.adapter = adapter;
        this.headerCount = headerCount;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int gamePos = position - headerCount;
        Game game = adapter.getItem(gamePos);
        // getItem returns null for an index past the end of the items, so such rows open nothing.
        if (game != null)
            $.showGameDetail(adapter.context, game.gid, game.gameName);
    }

}
