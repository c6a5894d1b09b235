package com.garveno.sjxyx.app.gamedetails;

import com.garveno.pkpk.widget.OnRetryListener;

class CardsLoadMoreListener implements OnRetryListener {
    final CardListFragment owner;

    CardsLoadMoreListener(CardListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onRetry() {
        // Loads the next page; owner.page only moves on after a successful load.
        owner.loadCards(owner.page);
    }
}
