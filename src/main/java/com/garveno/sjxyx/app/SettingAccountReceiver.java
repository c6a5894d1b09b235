/*
 * Account receiver bound to the settings screen. Both an account change and a logout rerun the
 * activity's updateAccountView, so the account area shows the latest state.
 */
package com.garveno.sjxyx.app;

import android.content.Context;

import com.garveno.sjxyx.app.receiver.AccountChangeReceiver;

class SettingAccountReceiver extends AccountChangeReceiver {

  final SettingActivity activity;

  SettingAccountReceiver(SettingActivity activity, Context context) {
    // The context goes to the base receiver, and the activity is kept only for the callbacks.
    super(context);
    this.activity = activity;
  }

  @Override
  public void onAccountChanged() {
    activity.updateAccountView();
  }

  @Override
  public void onAccountLoggedOut() {
    activity.updateAccountView();
  }
}
