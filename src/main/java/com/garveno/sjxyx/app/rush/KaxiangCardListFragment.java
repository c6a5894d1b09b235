/*
 * Shows the logged-in account's received cards as a paged, pull-to-refresh list. loadData wires
 * the adapter and two broadcast receivers, then requests page 1. loadPage keeps at most one query
 * in flight through PackageApi, and KaxiangCardsCallback fills cards, advances the page and clears
 * cardRequest when done. Account changes and new-card broadcasts reload from page 1. Row delete
 * buttons call requestDelete, whose callback removes the row.
 */
package com.garveno.sjxyx.app.rush;

import com.garveno.pkpk.api.ApiParams;
import com.garveno.pkpk.api.PackageApi;
import com.garveno.pkpk.model.SCard;
import com.garveno.pkpk.model.response.EmptyResponse;
import com.garveno.pkpk.model.response.packages.KaxiangResponse;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.AccountManager;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.BaseRefreshFragment;
import com.garveno.sjxyx.app.receiver.AccountChangeReceiver;
import com.garveno.sjxyx.app.receiver.AddNewCardReceiver;
import com.loopj.android.http.RequestHandle;

import java.util.List;

public class KaxiangCardListFragment extends BaseRefreshFragment {
    KaxiangCardAdapter adapter;
    /**
     * Null until a non-empty page 1 arrives, and null again after an empty page 1 or an account
     * change; the adapter shares this same list.
     */
    List<SCard> cards;

    /**
     * Handle of the running card query; KaxiangCardsCallback.onFinish sets it back to null and an
     * account change cancels it.
     */
    RequestHandle cardRequest;

    private AccountChangeReceiver accountReceiver;
    private AddNewCardReceiver cardReceiver;

    public static KaxiangCardListFragment create() {
        return new KaxiangCardListFragment();
    }

    @Override
    protected void loadData() {
        // The adapter must exist before onRetry, because the callback writes into it.
        super.loadData();
        registerReceivers();
        adapter = new KaxiangCardAdapter(this, activity);
        listView.setAdapter(adapter);
        onRetry();
    }

    @Override
    public boolean isContentEmpty() {
        // True when no cards are held, or when the base class reports empty.
        return $.isEmpty(cards) || super.isContentEmpty();
    }

    @Override
    protected void loadPage(int pageIndex) {
        // Passed to the callback, which stores the token returned with each page.
        AccountManager accountManager = AccountManager.getInstance(activity);
        // Without a login the spinner stops, login is prompted and no request is sent.
        if (!$.isLogin(activity)) {
            stopRefresh();
            loadingLayout.setMessage(R.string.no_login_hint);
        } else if (!$.isNetworkAvailable(activity)) {
            stopRefresh();
            // With cards already shown, a toast is enough; an empty list gets the full unavailable
            // state instead.
            if (isContentEmpty()) {
                loadingLayout.onUnavailable();
            } else {
                showToastRes(R.string.network_unavailable);
            }
        } else if (cardRequest == null || cardRequest.isFinished()) {
            // Only reached when no query is held or the held one has finished, so repeated pulls
            // or broadcasts do not stack queries.
            PackageApi packageApi = PackageApi.getInstance();
            ApiParams params = new ApiParams(activity);
            params.setPageIndex(pageIndex);
            cardRequest = packageApi.receiveQuery(params,
                    new KaxiangCardsCallback(this, activity, KaxiangResponse.class, pageIndex, accountManager));
        }
    }

    @Override
    protected void onRetry() {
        loadPage(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceivers();
    }

    final void stopRefresh() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Creating each receiver is the only step here; unregisterReceivers later removes both from
     * the same activity.
     */
    private void registerReceivers() {
        accountReceiver = new KaxiangAccountReceiver(this, activity);
        cardReceiver = new KaxiangNewCardReceiver(this, activity);
    }

    private void unregisterReceivers() {
        if (accountReceiver != null)
            activity.unregisterReceiver(accountReceiver);
        if (cardReceiver != null)
            activity.unregisterReceiver(cardReceiver);
    }

    /**
     * position is the row index in cards at click time, and DeleteCardCallback removes that index
     * on success. Nothing is sent when offline or logged out.
     */
    void requestDelete(int position, final int packageId) {
        if (!checkNetwork() || !$.isLogin(activity)) {
            return;
        }
        final PackageApi packageApi = PackageApi.getInstance();
        ApiParams apiParams = new ApiParams(activity);
        apiParams.put("packageid", packageId + "");
        packageApi.delReceive(apiParams,
                new DeleteCardCallback(this, activity, EmptyResponse.class, position));
    }
}
