/*
 * Load-more hook for CardListFragment that calls loadCards with the fragment's page field, read at
 * the moment the list asks for more.
 */
package com.garveno.sjxyx.app.gamedetails;

import com.garveno.pkpk.widget.OnLoadMoreListener;

class CardsLoadMoreListener implements OnLoadMoreListener {
    final CardListFragment owner;

    CardsLoadMoreListener(CardListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onLoadMore() {
        // Loads the next page; owner.page only moves on after a successful load.
        owner.loadCards(owner.page);
    }
}
