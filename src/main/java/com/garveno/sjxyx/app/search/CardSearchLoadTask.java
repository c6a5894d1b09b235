/*
 * Loads one page of card search results for the current keyword and merges it into the fragment.
 * load calls CardApi with the fragment's keyword and this page. The callbacks then show progress
 * for page 1, replace or append the fragment's card list, advance the fragment's page, and switch
 * the list footer or load-more listener. Toasts report empty results, missing data or no network,
 * and onFinish hides the loading layout.
 */
package com.garveno.sjxyx.app.search;

import com.garveno.pkpk.model.SCard;
import com.garveno.pkpk.model.response.CardsResponse;
import com.garveno.pkpk.model.response.ListData;
import com.garveno.pkpk.request.CardApi;
import com.garveno.pkpk.request.loader.ResponseCallback;
import com.garveno.pkpk.util.$;
import com.garveno.sjxyx.R;

import java.io.IOException;
import java.util.List;

class CardSearchLoadTask extends ResponseCallback {
    final CardSearchFragment fragment;
    final int page;

    CardSearchLoadTask(CardSearchFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (page == 1) {
            fragment.loadingLayout.showProgress();
        }
    }

    public void onCardsResponse(CardsResponse response) {
        super.onSuccess(response);
        ListData data = response.data;
        List<SCard> results = null;
        if (data != null) {
            results = data.Rows;
        }
        // Null data, null Rows and an empty list all end here with a toast, leaving the list and
        // page unchanged.
        if ($.isEmpty(results)) {
            fragment.showToastRes(R.string.search_card_empty_hint);
            return;
        }
        if (page == 1) {
            fragment.cards = results;
            fragment.adapter.setItems(fragment.cards);
        } else {
            // A later page that arrives while no first page is in place is dropped.
            if (fragment.cards == null) {
                return;
            }
            fragment.cards.addAll(results);
        }
        fragment.refreshList();
        fragment.page = page + 1;
        // Example with pages of 10 and a total of 25: after page 2, cards holds 20 and the
        // load-more listener stays set; after page 3 it holds 25 and the footer hides.
        if (fragment.cards.size() >= data.total) {
            fragment.listView.hideFooter();
        } else {
            if (fragment.listView.getOnLastItemVisibleListener() == null)
                fragment.listView.setOnLastItemVisibleListener(fragment.loadMoreListener);
        }
    }

    @Override
    public void onSuccess(Object result) {
        onCardsResponse((CardsResponse) result);
    }

    @Override
    public void onFinish() {
        fragment.loadingLayout.hide();
    }

    @Override
    public void onNoData() {
        fragment.showToastRes(R.string.loaded_data_fail);
    }

    @Override
    public void onUnavailable() {
        fragment.showToastRes(R.string.network_unavailable);
    }

    @Override
    public Object load() throws IOException {
        return requestCards();
    }

    public CardsResponse requestCards() throws IOException {
        return CardApi.listCardsByName(fragment.keyword, this.page);
    }
}
