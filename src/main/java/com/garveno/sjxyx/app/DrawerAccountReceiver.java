package com.garveno.sjxyx.app;

import android.content.Context;

import com.garveno.sjxyx.app.receiver.AccountChangeReceiver;

class DrawerAccountReceiver extends AccountChangeReceiver {

    final NavigationDrawerFragment fragment;

    DrawerAccountReceiver(NavigationDrawerFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    /**
     * Info changes, logout and account changes all trigger the same header refresh, which does
     * nothing before the adapter exists.
     */
    @Override
    public void onAccountInfoChanged() {
        fragment.refreshDrawerHeader();
    }

    @Override
    public void onAccountLoggedOut() {
        fragment.refreshDrawerHeader();
    }

    @Override
    public void onAccountChanged() {
        fragment.refreshDrawerHeader();
    }


}
