/*
 * Item click handler for GameSearchFragment's keyword list. It looks up the clicked position in
 * keysAdapter and forwards the GameSearch there to the fragment's openSearchResult.
 */
package com.garveno.sjxyx.app.search;

import android.view.View;
import android.widget.AdapterView;

import com.garveno.pkpk.model.GameSearch;

class KeyItemClickListener implements AdapterView.OnItemClickListener {
    final GameSearchFragment fragment;

    KeyItemClickListener(GameSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // The keys adapter holds searchResults; it gives null for the loading row past the
        // results, which opens nothing.
        GameSearch game = fragment.keysAdapter.getItem(position);
        if (game != null)
            fragment.openSearchResult(game);
    }

}
