/*
 * When the result list asks for more, requests the page number currently held in the fragment's
 * page field through requestPage.
 */
package com.garveno.sjxyx.app.search;

import com.garveno.pkpk.widget.OnLoadMoreListener;

class SearchLoadMoreListener implements OnLoadMoreListener {
    final SearchResultFragment fragment;

    SearchLoadMoreListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.requestPage(fragment.page);
    }
}
