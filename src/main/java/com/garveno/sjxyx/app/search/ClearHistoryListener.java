/*
 * Handles a click on the history footer: it empties the fragment's history list in place and hands
 * it back to the adapter. It then hides the footer and history title, even when the list is null.
 */
package com.garveno.sjxyx.app.search;

import android.view.View;

class ClearHistoryListener implements View.OnClickListener {
    final GameSearchFragment fragment;

    ClearHistoryListener(GameSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.historyList != null) {
            fragment.historyList.clear();
            fragment.historyAdapter.setItems(fragment.historyList);
        }
        fragment.footerView.setVisibility(View.GONE);
        fragment.historyTitleView.setVisibility(View.GONE);
    }
}
