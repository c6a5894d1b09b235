/*
 * Resumes the tagged DownloadTask through the controller when it has a download id above 0.
 */
package com.garveno.pkpk.widget;

import android.view.View;

import com.garveno.pkpk.download.DownloadTask;
import com.garveno.pkpk.home.ThrottledClickListener;

class ResumeClickListener extends ThrottledClickListener {

	final DownloadButtonController controller;

	ResumeClickListener(DownloadButtonController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		// Offline taps show a toast and return before the throttled base handling runs.
		if (controller.isNetworkUnavailable()) {
			return;
		}
		super.onClick(v);
		DownloadTask task = (DownloadTask) v.getTag();
		long id = task.downloadId;
		if (id > 0)
			controller.resumeDownload(task);
	}

}
