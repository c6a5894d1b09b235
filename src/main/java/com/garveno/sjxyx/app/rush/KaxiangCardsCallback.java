/*
 * Applies one page of received cards to KaxiangCardListFragment. On success, page 1 replaces the
 * list and later pages append to it. The returned token is stored, and page moves to pageIndex
 * plus 1. The footer is hidden or load-more is enabled by comparing the count held with the
 * reply's total. A failure shows a no-data state or a toast, depending on whether any cards are
 * held. onFinish clears the fragment's request handle so loadPage can send the next query.
 */
package com.garveno.sjxyx.app.rush;

import android.content.Context;

import com.garveno.pkpk.api.ResponseHandler;
import com.garveno.pkpk.model.SCard;
import com.garveno.pkpk.model.response.Message;
import com.garveno.pkpk.model.response.data.CardListData;
import com.garveno.pkpk.model.response.packages.KaxiangResponse;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.AccountManager;
import com.garveno.sjxyx.R;

import java.util.List;

import org.apache.http.Header;

/**
 * 获取领取的卡
 */
class KaxiangCardsCallback extends ResponseHandler<KaxiangResponse> {
    final KaxiangCardListFragment fragment;
    final int pageIndex;
    /**
     * Receives the token that comes back with each list reply.
     */
    final AccountManager accountManager;

    KaxiangCardsCallback(KaxiangCardListFragment fragment, Context ctx, Class<KaxiangResponse> cls, int pageIndex, AccountManager accountManager) {
        super(ctx, cls);
        this.fragment = fragment;
        this.pageIndex = pageIndex;
        this.accountManager = accountManager;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawData, KaxiangResponse data) {
        super.onSuccessData(statusCode, headers, rawData, data);
        fragment.loadingLayout.hide();
        CardListData cardListData = data.getData();
        if (cardListData != null) {
            List<SCard> cards = cardListData.packages;
            if (!$.isEmpty(cards)) {
                if (pageIndex == 1) {
                    // Page 1 brings a new list object, so the adapter has to be handed it again.
                    fragment.cards = cards;
                    fragment.adapter.setItems(fragment.cards);
                } else {
                    // Later pages append into the list the adapter already shares, so only a
                    // notify is needed.
                    fragment.cards.addAll(cards);
                }
                fragment.adapter.notifyDataSetChanged();
            } else if (pageIndex == 1) {
                // An empty page 1 clears the cards held.
                fragment.cards = null;
                fragment.adapter.setItems(fragment.cards);
                fragment.adapter.notifyDataSetChanged();
            }
            // The token is stored even when the page held no cards.
            accountManager.setToken(cardListData.getToken());
            // The page advances even on an empty later page, e.g. an empty page 3 still sets page
            // to 4.
            fragment.page = pageIndex + 1;
            // With 20 held and a total of 20 the footer hides; with 20 of 35 the load-more
            // listener is installed, only if none is set yet.
            if (fragment.cards == null || fragment.cards.size() >= cardListData.total) {
                fragment.listView.hideFooter();
            } else if (fragment.listView.getOnLastItemVisibleListener() == null) {
                fragment.listView.setOnLastItemVisibleListener(fragment.loadMoreListener);
            }
        }
        // isContentEmpty is true only while no cards are held, and only then is the content state
        // shown.
        if (fragment.isContentEmpty()) {
            fragment.loadingLayout.hide();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        // When cards are already shown, a failure only toasts so the list stays visible.
        if (fragment.isContentEmpty()) {
            fragment.loadingLayout.onNoData();
        } else {
            fragment.showToastRes(R.string.loaded_data_fail);
        }
    }

    /**
     * Server messages for this query are not shown.
     */
    @Override
    public void showMessage(Message message) {
        //ignore
    }

    @Override
    public void onStart() {
        super.onStart();
        // The full-screen progress shows only when no cards are held.
        if (fragment.isContentEmpty())
            fragment.loadingLayout.showProgress();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Clearing the handle is what lets loadPage send another query; this runs after success
        // and after failure.
        fragment.cardRequest = null;
        fragment.stopRefresh();
    }
}
