/*
 * One click listener shared by the register button and the login link, dispatched by view id.
 * Registration only proceeds after validateInput accepts the fields, and the login link opens the
 * login form with no extras.
 */
package com.garveno.sjxyx.app.setting;

import android.view.View;

import com.garveno.sjxyx.R;

class RegisterClickListener implements View.OnClickListener {
    final RegisterFragment fragment;

    RegisterClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:
                if (fragment.validateInput()) {
                    fragment.register();
                }
                break;
            case R.id.vlogin:
                fragment.showLogin(null);
                break;
        }
    }
}
