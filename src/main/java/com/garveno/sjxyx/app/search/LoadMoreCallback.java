package com.garveno.sjxyx.app.search;

import com.garveno.pkpk.widget.OnRetryListener;

class LoadMoreCallback implements OnRetryListener {
    final CardSearchFragment fragment;

    LoadMoreCallback(CardSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        // page already holds the next page to fetch.
        fragment.loadPage(fragment.page);
    }

}
