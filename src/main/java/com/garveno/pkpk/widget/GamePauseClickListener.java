/*
 * Pauses the tagged task through GameDownloadView's downloadManager.pauseTasks.
 */
package com.garveno.pkpk.widget;

import android.view.View;

import com.garveno.pkpk.download.DownloadTask;
import com.garveno.pkpk.home.ThrottledClickListener;

/**
 * Tag must be a DownloadTask. Only tasks with a positive downloadId are passed on.
 */
class GamePauseClickListener extends ThrottledClickListener {

	final GameDownloadView view;

	GamePauseClickListener(GameDownloadView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// A missing tag leaves task null and the next line throws NullPointerException; a tag of
		// another type throws ClassCastException.
		DownloadTask task = (DownloadTask) v.getTag();
		long id = task.downloadId;
		if (id > 0) {
			view.downloadManager.pauseTasks(task);
		}
	}

}
