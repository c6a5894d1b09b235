/*
 * Runnable wrapper that, when run, calls UpgradeNotifier.checkUpgrades with MainActivity's context
 * and true as the second argument.
 */
package com.garveno.sjxyx.app;

import com.garveno.pkpk.util.UpgradeNotifier;

class UpgradeCheckRunnable implements Runnable {

    final MainActivity activity;

    UpgradeCheckRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Uses the activity's context for the check.
        UpgradeNotifier.checkUpgrades(activity.context, true);
    }
}
