/*
 * Load-more hook for GameSearchFragment's keyword results. It calls requestPage with the
 * fragment's page field, read each time the list reaches its end.
 */
package com.garveno.sjxyx.app.search;

import com.garveno.pkpk.widget.OnLoadMoreListener;

class KeysLoadMoreListener implements OnLoadMoreListener {
    final GameSearchFragment fragment;

    KeysLoadMoreListener(GameSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // Asks for fragment.page, which SearchPageCallback advances after each loaded page.
        fragment.requestPage(fragment.page);
    }
}
