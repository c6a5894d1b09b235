/*
 * Reads the DownloadTask from the clicked view's tag and asks the controller to pause it, but only
 * when the task has a download id above 0.
 */
package com.garveno.pkpk.widget;

import android.view.View;

import com.garveno.pkpk.download.DownloadTask;
import com.garveno.pkpk.home.ThrottledClickListener;

class PauseClickListener extends ThrottledClickListener {

	final DownloadButtonController controller;

	PauseClickListener(DownloadButtonController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		DownloadTask task = (DownloadTask) v.getTag();
		long id = task.downloadId;
		if (id > 0)
			controller.pauseDownload(task);
	}
}
