/*
 * Click handler on the settings screen that opens the login screen through the shared helper,
 * without changing the current account first.
 */
package com.garveno.sjxyx.app;

import android.view.View;

import com.garveno.pkpk.util.$;

class LoginClickListener implements View.OnClickListener {
  final SettingActivity activity;

  LoginClickListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    $.showLogin(activity);
  }
}
