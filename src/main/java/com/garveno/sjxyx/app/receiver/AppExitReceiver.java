/*
 * Receiver that calls the empty onAppExit hook only for the app-exit action; subclasses override
 * the hook and must register the receiver themselves.
 */
package com.garveno.sjxyx.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppExitReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();

        // Comparing from the constant means a null action falls through without calling the hook.
        if ("com.garveno.pkpk.APP_EXIT".equals(action)) {
            onAppExit();
        }
    }

    public void onAppExit() {
    }
}
