package com.garveno.sjxyx.app.search;

import android.view.View;
import android.widget.AdapterView;

import com.garveno.pkpk.model.GameSearch;

class SearchResultItemClickListener implements  AdapterView.OnItemClickListener {
    final SearchResultFragment fragment;

    SearchResultItemClickListener(SearchResultFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // Takes the game from the adapter by position and opens its detail page. Unlike the
        // reservation path, this has no network or login check. The loading row gives null and
        // opens nothing.
        GameSearch game = fragment.adapter.getItem(position);
        if (game != null)
            fragment.openGameDetail(game.gid, game.gameName);
    }
}
