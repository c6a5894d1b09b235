/*
 * Restarts the tagged download through DownloadButtonController.restartDownload, checking the
 * controller's network state before anything else.
 */
package com.garveno.pkpk.widget;

import android.view.View;

import com.garveno.pkpk.download.DownloadTask;
import com.garveno.pkpk.home.ThrottledClickListener;

class RestartClickListener extends ThrottledClickListener {

	final DownloadButtonController controller;

	RestartClickListener(DownloadButtonController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		// Offline taps return before super.onClick.
		if (controller.isNetworkUnavailable()) {
			return;
		}
		super.onClick(v);
		// Same order as DownloadRestartClickListener, but routed through the controller instead of
		// a GameDownloadView.
		DownloadTask task = (DownloadTask) v.getTag();
		long id = task.downloadId;
		// Tasks without a positive downloadId are left alone.
		if (id > 0)
			controller.restartDownload(task);
	}

}
