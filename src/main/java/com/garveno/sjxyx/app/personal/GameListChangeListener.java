/*
 * Starts the upgrade check once the download manager has loaded its tasks. Both task lists are
 * ignored, and the fragment's checkUpdates runs on each load.
 */
package com.garveno.sjxyx.app.personal;

import com.garveno.pkpk.download.DownloadListCallback;
import com.garveno.pkpk.download.DownloadTask;

import java.util.List;

class GameListChangeListener implements DownloadListCallback {

	final UpgradeFragment fragment;

	GameListChangeListener(UpgradeFragment upgradeFragment) {
		this.fragment = upgradeFragment;
	}

	@Override
	public void onTasksLoaded(List<DownloadTask> downloadingTasks,
			List<DownloadTask> finishedTasks) {
		this.fragment.checkUpdates();
	}

}
