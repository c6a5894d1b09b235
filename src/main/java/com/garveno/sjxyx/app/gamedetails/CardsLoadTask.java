/*
 * Loads one page of a game's cards for CardListFragment and merges it into the fragment's list.
 * load fetches the page through CardApi. onSuccess casts the result to CardsResponse and hands it
 * to handleResponse. Page 1 replaces the list, later pages append, and the fragment's page counter
 * moves forward. Empty and failure states go to the full-screen loading layout while the list has
 * no content, and to a toast otherwise.
 */
package com.garveno.sjxyx.app.gamedetails;

import com.garveno.pkpk.model.SCard;
import com.garveno.pkpk.model.response.CardsResponse;
import com.garveno.pkpk.model.response.ListData;
import com.garveno.pkpk.request.CardApi;
import com.garveno.pkpk.request.loader.ResponseCallback;
import com.garveno.pkpk.util.$;
import com.garveno.sjxyx.R;

import java.io.IOException;
import java.util.List;

class CardsLoadTask extends ResponseCallback {
    final CardListFragment owner;
    final int page;

    CardsLoadTask(CardListFragment fragment, int page) {
        this.owner = fragment;
        this.page = page;
    }

    @Override
    public void onStart() {
        super.onStart();
        // When isContentEmpty() is true, the whole layout shows the state. Otherwise a toast is used
        // and the list stays as it is.
        if (owner.isContentEmpty()) {
            owner.loadingLayout.showProgress();
        }
    }

    @Override
    public void onFinish() {
    }

    public CardsResponse loadCards() throws IOException {
        return CardApi.listCardsOfGame(owner.gameId, page);
    }

    public void handleResponse(CardsResponse response) {
        // The overriding onSuccess below comes straight here, so the base onSuccess is called from
        // this point instead.
        super.onSuccess(response);
        ListData<SCard> data = response.data;
        // A null data block is handled the same as an empty row list.
        List<SCard> cards = (data != null) ? data.Rows : null;

        if ($.isEmpty(cards)) {
            if (owner.isContentEmpty()) {
                owner.loadingLayout.setMessage("暂无礼包");
            } else {
                owner.showToastRes(R.string.no_more_data);
            }
        } else {
            owner.loadingLayout.hide();

            // 第一页时替换原来的列表
            if (page == 1) {
                owner.cards = cards;
                owner.cardAdapter.setItems(owner.cards);
            } else {
                // Later pages are added to owner.cards in place, and the adapter is only told to
                // refresh below.
                owner.cards.addAll(cards);
            }

            // 刷新列表
            owner.cardAdapter.notifyDataSetChanged();
            // The next request page is one past the page just loaded, so loading page 2 leaves
            // owner.page at 3.
            owner.page = page + 1;
            // Once the cards held reach data.total, the footer is hidden. For example, with 20 of
            // 45 loaded, the load-more listener is attached instead, and only if none is set yet.
            if (owner.cards.size() >= data.total) {
                owner.listView.hideFooter();
            } else {
                if (owner.listView.getOnLastItemVisibleListener() == null) {
                    owner.listView.setOnLastItemVisibleListener(owner.loadMoreListener);
                }
            }
        }
    }

    @Override
    public void onNoData() {
        if (owner.isContentEmpty()) {
            owner.loadingLayout.onNoData();
        } else {
            owner.showToastRes(R.string.loaded_data_fail);
        }
    }

    @Override
    public void onUnavailable() {
        if (owner.isContentEmpty()) {
            owner.loadingLayout.onUnavailable();
        } else {
            owner.showToastRes(R.string.network_unavailable);
        }
    }

    @Override
    public Object load() throws IOException {
        return loadCards();
    }

    @Override
    public void onSuccess(Object resp) {
        handleResponse((CardsResponse) resp);
    }
}
