/*
 * Asks the card fragment for its next page when the list's last item shows. fragment.page was
 * already advanced by the previous successful load.
 */
package com.garveno.sjxyx.app.search;

import com.garveno.pkpk.widget.OnLoadMoreListener;

class LoadMoreCallback implements OnLoadMoreListener {
    final CardSearchFragment fragment;

    LoadMoreCallback(CardSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadPage(fragment.page);
    }

}
