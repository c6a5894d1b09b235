/*
 * Click handler on the settings screen that logs the current account out and then opens the login
 * screen. Because logout comes first, the account is already cleared when login is shown.
 */
package com.garveno.sjxyx.app;

import android.view.View;

import com.garveno.pkpk.util.AccountManager;
import com.garveno.pkpk.util.$;

class LogoutClickListener implements View.OnClickListener {
  final SettingActivity activity;

  LogoutClickListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    AccountManager.getInstance(activity.context).logout();
    $.showLogin(activity);
  }
}
