package com.garveno.sjxyx.app.search;

import com.garveno.pkpk.widget.OnRetryListener;

class KeysLoadMoreListener implements OnRetryListener {
    final GameSearchFragment fragment;

    KeysLoadMoreListener(GameSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        // Asks for fragment.page, which SearchPageCallback advances after each loaded page.
        fragment.requestPage(fragment.page);
    }
}
