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
        // Clears the list and shows the refresh spinner, but sends no request itself. Logout is
        // ignored.
        fragment.reservedGames = null;
        fragment.reserveAdapter.notifyDataSetChanged();
        fragment.refreshLayout.setRefreshing(true);
    }

    @Override
    public void onAccountLoggedOut() {
        //ignore
    }
}
