package com.garveno.sjxyx.app.search;

import com.garveno.pkpk.widget.OnRetryListener;

class SearchLoadMoreListener implements OnRetryListener {
    final SearchResultFragment fragment;

    SearchLoadMoreListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        // Requests the fragment's current page number, for both load-more and retry.
        fragment.requestPage(fragment.page);
    }
}
