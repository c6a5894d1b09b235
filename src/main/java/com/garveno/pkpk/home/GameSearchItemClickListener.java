/*
 * Handles taps on search results, passing the chosen GameSearch to the adapter's selectListener
 * or, when none is set, opening that game's detail screen.
 */
package com.garveno.pkpk.home;

import android.view.View;
import android.widget.AdapterView;

import com.garveno.pkpk.model.GameSearch;
import com.garveno.pkpk.util.$;

class GameSearchItemClickListener implements AdapterView.OnItemClickListener {

    final GameSearchAdapter owner;

    GameSearchItemClickListener(GameSearchAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts one from the list position, so result 0 is expected at list position 1.
        GameSearch item = owner.results.get(position - 1);
        if (owner.selectListener != null) {
            owner.selectListener.onSearchSelected(item);
        } else
            $.showGameDetail(owner.context, item.gid, item.gameName);
    }

}
