/*
 * Relays the app-wide exit broadcast to one BaseActivity, whose closeActivity then finishes it.
 */
package com.garveno.sjxyx.app.base;

import com.garveno.sjxyx.app.receiver.AppExitReceiver;

class ActivityExitReceiver extends AppExitReceiver {
	final BaseActivity activity;

	ActivityExitReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAppExit() {
		activity.closeActivity();
	}
}
