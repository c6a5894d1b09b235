/*
 * Deletes the tagged task through DownloadButtonController.deleteDownload after
 * ThrottledClickListener's onClick has run.
 */
package com.garveno.pkpk.widget;

import android.view.View;

import com.garveno.pkpk.download.DownloadTask;
import com.garveno.pkpk.home.ThrottledClickListener;

/**
 * Bound to the container by bindTask. Its tag must be a DownloadTask.
 */
class RemoveClickListener extends ThrottledClickListener {

	final DownloadButtonController controller;

	RemoveClickListener(DownloadButtonController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// A view without a tag gives a null task, and reading downloadId then throws
		// NullPointerException.
		DownloadTask task = (DownloadTask) v.getTag();
		long id = task.downloadId;
		// Tasks without a positive downloadId are ignored.
		if (id > 0)
			controller.deleteDownload(task);
	}

}
