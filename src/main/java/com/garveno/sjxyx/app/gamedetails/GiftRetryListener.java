package com.garveno.sjxyx.app.gamedetails;

import com.garveno.pkpk.widget.OnRetryListener;

class GiftRetryListener implements OnRetryListener {
    final CardListFragment owner;

    GiftRetryListener(CardListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onRetry() {
        // Retries the page that failed, since owner.page only moves on after a successful load.
        owner.loadCards(owner.page);
    }
}
