/*
 * Task that hides the web screen's progress bar by setting it to GONE. WebProgressClient makes the
 * bar visible again whenever progress is below 100.
 */
package com.garveno.sjxyx.app;

import android.view.View;

class HideProgressRunnable implements Runnable {
	final WebSiteActivity activity;

	HideProgressRunnable(WebSiteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.progressBar.setVisibility(View.GONE);
	}
}
