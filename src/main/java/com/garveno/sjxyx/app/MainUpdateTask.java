/*
 * Update checker for the main screen whose empty showNoUpdate means that finding no update gives
 * no feedback.
 */
package com.garveno.sjxyx.app;

import android.content.Context;

import com.garveno.pkpk.util.UpdateManager;

class MainUpdateTask extends UpdateManager {

    final MainActivity activity;

    MainUpdateTask(MainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void showNoUpdate() {
    }


}
