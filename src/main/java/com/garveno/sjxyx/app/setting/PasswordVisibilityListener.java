/*
 * Shows or masks the register password text depending on the checked state, then places the cursor
 * after the last character so typing continues at the end.
 */
package com.garveno.sjxyx.app.setting;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
	final RegisterFragment fragment;

	PasswordVisibilityListener(RegisterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			fragment.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			fragment.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		// An empty field is skipped, since there is no text to place the cursor after.
		if (fragment.passwordInput.length() > 0) {
			fragment.passwordInput.setSelection(fragment.passwordInput.length());
		}
	}
}
