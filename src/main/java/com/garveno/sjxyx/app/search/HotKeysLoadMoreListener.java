package com.garveno.sjxyx.app.search;

import com.garveno.pkpk.widget.OnRetryListener;

class HotKeysLoadMoreListener implements OnRetryListener {
    final GameSearchFragment fragment;

    HotKeysLoadMoreListener(GameSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        // Asks for fragment.page, which SearchPageCallback advances after each loaded page.
        fragment.requestPage(fragment.page);
    }
}
