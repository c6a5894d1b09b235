/*
 * Applies one reservations page to ReservedGamesFragment. Page 1 replaces the list and later pages
 * append to it. The page counter and the footer or load-more listener are updated from the reply's
 * total.
 */
package com.garveno.sjxyx.app.rush;

import android.content.Context;

import com.garveno.pkpk.api.ResponseHandler;
import com.garveno.pkpk.model.account.ReservedGame;
import com.garveno.pkpk.model.account.ReservedGameData;
import com.garveno.pkpk.model.response.Message;
import com.garveno.pkpk.model.response.account.ReservedGamesResponse;
import com.garveno.pkpk.util.$;

import java.util.List;

/**
 * Applies one page of reservations. Messages are suppressed, and onFinish stops the refresh spinner.
 */
class ReservedGamesCallback extends ResponseHandler<ReservedGamesResponse> {
    final ReservedGamesFragment fragment;
    final int pageIndex;

    ReservedGamesCallback(ReservedGamesFragment fragment, Context ctx, Class<ReservedGamesResponse> cls, int pageIndex) {
        super(ctx, cls);
        this.fragment = fragment;
        this.pageIndex = pageIndex;
    }

    @Override
    public void showMessage(Message message) {
        //ignore
    }

    @Override
    public void onData(ReservedGamesResponse data) {
        super.onData(data);
        ReservedGameData reservedGameData = data.getData();
        // A false result or missing data leaves the list untouched, while onFinish still stops the
        // spinner.
        if (!data.getResult() || reservedGameData == null)
            return;
        List<ReservedGame> items = reservedGameData.getReserveList();
        // An empty page 1 clears the list. An empty later page changes nothing, neither the page
        // counter nor the no-more-data state.
        if (!$.isEmpty(items)) {
            if (pageIndex == 1) {
                fragment.reservedGames = items;
                // Page 1 brings a new list object, so the adapter is handed it again.
                fragment.reserveAdapter.setItems(fragment.reservedGames);
            } else {
                fragment.reservedGames.addAll(items);
            }
            fragment.page = pageIndex + 1;
            fragment.reserveAdapter.notifyDataSetChanged();
            // E.g. 15 held of a total of 15 hides the footer; 15 of 40 installs the load-more
            // listener, only if none is set yet.
            if (fragment.reservedGames.size() >= reservedGameData.getTotal()) {
                fragment.listView.hideFooter();
            } else if (fragment.listView.getOnLastItemVisibleListener() == null) {
                fragment.listView.setOnLastItemVisibleListener(fragment.loadMoreListener);
            }
        } else if (pageIndex == 1) {
            fragment.reservedGames = null;
            fragment.reserveAdapter.setItems(fragment.reservedGames);
            fragment.reserveAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Runs after the request ends, whatever its outcome.
        fragment.refreshLayout.setRefreshing(false);
    }
}
