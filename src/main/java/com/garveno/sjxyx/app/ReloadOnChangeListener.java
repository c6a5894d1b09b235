/*
 * Reloads the game list each time the download list callback reports its tasks; both task lists
 * are ignored and only the fragment's onRetry is called.
 */
package com.garveno.sjxyx.app;

import com.garveno.pkpk.download.DownloadListCallback;
import com.garveno.pkpk.download.DownloadTask;

import java.util.List;

class ReloadOnChangeListener implements DownloadListCallback {
	final BaseGameListFragment fragment;

	ReloadOnChangeListener(BaseGameListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTasksLoaded(List<DownloadTask> downloadingTasks, List<DownloadTask> finishedTasks) {
		// 刷新列表
		fragment.onRetry();
	}
}
