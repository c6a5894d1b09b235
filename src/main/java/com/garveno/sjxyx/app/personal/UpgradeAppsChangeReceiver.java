/*
 * Reloads the upgrade fragment's game list on every package event that AppsChangeReceiver reports,
 * whichever package changed.
 */
package com.garveno.sjxyx.app.personal;

import android.content.Context;

import com.garveno.sjxyx.app.receiver.AppsChangeReceiver;

class UpgradeAppsChangeReceiver extends AppsChangeReceiver {

    final UpgradeFragment fragment;

    UpgradeAppsChangeReceiver(UpgradeFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onPackageEvent(String packageName) {
        fragment.reloadGames();
    }
}
