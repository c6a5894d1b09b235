/*
 * Click handler on the settings screen that opens the registration screen through the shared
 * helper and leaves the current account as it is.
 */
package com.garveno.sjxyx.app;

import android.view.View;

import com.garveno.pkpk.util.$;

class RegisterClickListener implements View.OnClickListener {
	final SettingActivity activity;

	RegisterClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		$.showRegister(activity);
	}
}
