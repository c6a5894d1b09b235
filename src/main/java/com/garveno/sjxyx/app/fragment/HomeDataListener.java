/*
 * Called once GameDownloadManager has loaded its waiting and downloading tasks; it ignores both
 * lists and starts the home fragment's data load through onRetry.
 */
package com.garveno.sjxyx.app.fragment;

import com.garveno.pkpk.download.DownloadListCallback;
import com.garveno.pkpk.download.DownloadTask;

import java.util.List;

class HomeDataListener implements DownloadListCallback {
    final HomeFragment fragment;

    HomeDataListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTasksLoaded(List<DownloadTask> waitingList, List<DownloadTask> downloadingList) {
        fragment.onRetry();
    }
}
