/*
 * Toggles a password field between plain and masked text on each tap. The shared passwordVisible
 * flag is flipped first, and the transformation method and icon then follow its new value.
 */
package com.garveno.pkpk.widget;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.View.OnClickListener;

import com.garveno.sjxyx.R;

class PasswordVisibilityClickListener implements OnClickListener {

	final EditVisibility visibility;

	PasswordVisibilityClickListener(EditVisibility visibilityLayout) {
		this.visibility = visibilityLayout;
	}

	@Override
	public void onClick(View v) {
		visibility.passwordVisible = !visibility.passwordVisible;
		int resId;
		if (visibility.passwordVisible) {
			resId = R.drawable.ic_visibility;
			visibility.editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			resId = R.drawable.ic_visibility_grey;
			visibility.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		visibility.setImageResource(resId);
		// Places the cursor after the last character; this is skipped for an empty field.
		if (visibility.editText.length() > 0) {
			visibility.editText.setSelection(visibility.editText.length());
		}
	}

}
