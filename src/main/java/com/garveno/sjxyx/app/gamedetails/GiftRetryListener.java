package com.garveno.sjxyx.app.gamedetails;

import com.garveno.pkpk.widget.OnLoadMoreListener;

class GiftRetryListener implements OnLoadMoreListener {
    final CardListFragment owner;

    GiftRetryListener(CardListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onLoadMore() {
        // Retries the page that failed, since owner.page only moves on after a successful load.
        owner.loadCards(owner.page);
    }
}
