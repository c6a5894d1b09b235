/*
 * Self-registering receiver that turns the add-new-card broadcast into one abstract callback;
 * creating an instance with a context is enough to start listening.
 */
package com.garveno.sjxyx.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class AddNewCardReceiver extends BroadcastReceiver {

    public AddNewCardReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.garveno.pkpk.ACTION_ADD_NEW_CARD");
        // Only one action is in the filter, so the check in onReceive matches every delivery that
        // comes through this registration.
        context.registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();

        if (action.equals("com.garveno.pkpk.ACTION_ADD_NEW_CARD")) {
            onNewCardAdded();
        }
    }

    public abstract void onNewCardAdded();
}
