/*
 * Routes clicks from the user header. The profile area opens UpdateUserInfoActivity. The
 * bind-account button opens LoginActivity with is_login set to false and istemptoformal set to
 * true. Clicks on any other view id are ignored.
 */
package com.garveno.sjxyx.app.personal;

import android.content.Intent;
import android.view.View;

import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.setting.LoginActivity;

class UserClickListener implements View.OnClickListener {

    final UserFragment fragment;

    UserClickListener(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.compile_matirial_lay:
                intent = new Intent(this.fragment.activity, UpdateUserInfoActivity.class);
                this.fragment.startActivity(intent);
                break;
            case R.id.btn_bind_account:
                intent = new Intent(this.fragment.activity, LoginActivity.class);
                intent.putExtra("is_login", false);
                intent.putExtra("istemptoformal", true);
                this.fragment.startActivity(intent);
        }

    }
}
