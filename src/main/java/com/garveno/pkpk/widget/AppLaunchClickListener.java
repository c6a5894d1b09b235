/*
 * Throttled click listener that reads a package name from the clicked view's tag, as set by
 * updateInstallState, and launches that app with the controller's context.
 */
package com.garveno.pkpk.widget;

import android.view.View;

import com.garveno.pkpk.home.ThrottledClickListener;
import com.garveno.pkpk.util.$;

class AppLaunchClickListener extends ThrottledClickListener {

	final DownloadButtonController controller;

	AppLaunchClickListener(DownloadButtonController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		String pName = (String) v.getTag();
		$.launchApp(controller.context, pName);
	}

}
