/*
 * Starts the DownloadTask held in the clicked view's tag, but first returns with a toast when the
 * network is unavailable, before the base throttled handling.
 */
package com.garveno.pkpk.widget;

import android.view.View;

import com.garveno.pkpk.download.DownloadTask;
import com.garveno.pkpk.home.ThrottledClickListener;

class StartDownloadClickListener extends ThrottledClickListener {

	final DownloadButtonController controller;

	StartDownloadClickListener(DownloadButtonController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		if (controller.isNetworkUnavailable()) {
			return;
		}
		super.onClick(v);
		DownloadTask task = (DownloadTask) v.getTag();
		controller.startDownload(task);
	}

}
