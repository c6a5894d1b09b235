/*
 * Hosts either the login or the register fragment in one container, chosen from the "is_login"
 * intent extra, which defaults to login when absent. The two fragments switch to each other
 * through the public show methods here.
 */
package com.garveno.sjxyx.app.setting;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.BaseActivity;

public class LoginActivity extends BaseActivity {
	@Override
	protected boolean isSwipeBackEnabled() {
		return true;
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_login;
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initData() {
		Bundle extras = getIntent().getExtras();
		boolean showLogin = getIntent().getBooleanExtra("is_login", true);
		if (showLogin) {
			showLoginFragment(extras);
		} else {
			showRegisterFragment(extras);
		}
	}

	private void replaceFragment(Fragment fragement) {
		// replace swaps out whatever fragment the container holds, so only one form is visible at
		// a time.
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragement).commit();
	}

	public void showLoginFragment(Bundle extras) {
		Fragment fragment = LoginFragment.newInstance();
		replaceFragment(fragment);
	}

	public void showRegisterFragment(Bundle extras) {
		RegisterFragment registerFragment = RegisterFragment.newInstance();
		registerFragment.setArguments(extras);
		replaceFragment(registerFragment);
	}


}
