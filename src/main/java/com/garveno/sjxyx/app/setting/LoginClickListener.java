/*
 * One click listener shared by the login button and the register link, dispatched by view id;
 * login only proceeds once validateInput accepts the fields.
 */
package com.garveno.sjxyx.app.setting;

import android.view.View;

import com.garveno.sjxyx.R;

class LoginClickListener implements View.OnClickListener {
  final LoginFragment fragment;

  LoginClickListener(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_login:
        if (fragment.validateInput()) {
          fragment.login();
        }
        break;
      case R.id.vregister:
        fragment.openRegister();
        break;
    }
  }
}
