/*
 * Reloads the received-card list from page 1 whenever a new-card broadcast arrives.
 */
package com.garveno.sjxyx.app.rush;

import android.content.Context;

import com.garveno.sjxyx.app.receiver.AddNewCardReceiver;

/**
 * 新卡卡包
 */
class KaxiangNewCardReceiver extends AddNewCardReceiver {
    final KaxiangCardListFragment fragment;

    KaxiangNewCardReceiver(KaxiangCardListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onNewCardAdded() {
        // If a query is still running, loadPage sends nothing new.
        fragment.onRetry();
    }
}
