/*
 * Reruns a search from a clicked history row: it puts the row's name in the search box and calls
 * doSearch, which saves the current keyword to history and searches.
 */
package com.garveno.sjxyx.app.search;

import android.view.View;
import android.widget.AdapterView;

import com.garveno.pkpk.model.GameSearchHistory;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final GameSearchFragment fragment;

    HistoryItemClickListener(GameSearchFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // Position 0 is the list header, so row positions are one ahead of historyList; position 1
        // maps to index 0.
        if (position != 0) {
            GameSearchHistory history = fragment.historyList.get(position - 1);
            if (history != null) {
                String name = history.getName();
                fragment.setSearchText(name);
                fragment.doSearch();
            }
        }
    }
}
