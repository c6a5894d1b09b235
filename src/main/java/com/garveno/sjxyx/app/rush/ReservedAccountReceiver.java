package com.garveno.sjxyx.app.rush;

import android.content.Context;

import com.garveno.sjxyx.app.receiver.AccountChangeReceiver;

class ReservedAccountReceiver extends AccountChangeReceiver {
    final ReservedGamesFragment fragment;

    ReservedAccountReceiver(ReservedGamesFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onAccountChanged() {
        // Cancels a query still running for the previous account, clears the list, shows the
        // refresh spinner and requests page 1. Logout is ignored.
        if (fragment.reservationsRequest != null) {
            fragment.reservationsRequest.cancel(true);
        }
        fragment.reservedGames = null;
        fragment.reserveAdapter.setItems(fragment.reservedGames);
        fragment.reserveAdapter.notifyDataSetChanged();
        fragment.refreshLayout.setRefreshing(true);
        fragment.onRetry();
    }

    @Override
    public void onAccountLoggedOut() {
        //ignore
    }
}
