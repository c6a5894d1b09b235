package com.garveno.sjxyx.app.search;

import android.view.View;
import android.widget.AdapterView;

import com.garveno.pkpk.model.GameSearch;

class HotKeysResultClickListener implements AdapterView.OnItemClickListener {
    final GameSearchFragment fragment;

    HotKeysResultClickListener(GameSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // The position indexes searchResults directly, which is the same list handed to the keys
        // adapter.
        GameSearch game = fragment.searchResults.get(position);
        fragment.openSearchResult(game);
    }

}
