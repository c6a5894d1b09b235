/*
 * Hands the tagged task to DownloadButtonController.openDownload after ThrottledClickListener's
 * onClick has run.
 */
package com.garveno.pkpk.widget;

import android.view.View;

import com.garveno.pkpk.download.DownloadTask;
import com.garveno.pkpk.home.ThrottledClickListener;

/**
 * Tag must be a DownloadTask. Tasks without a positive downloadId are ignored.
 */
class InstallClickListener extends ThrottledClickListener {

	final DownloadButtonController controller;

	InstallClickListener(DownloadButtonController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		DownloadTask task = (DownloadTask) v.getTag();
		// The if has no braces, so only the single next statement is guarded by it.
		if (task.downloadId > 0)
			controller.openDownload(task);
	}

}
