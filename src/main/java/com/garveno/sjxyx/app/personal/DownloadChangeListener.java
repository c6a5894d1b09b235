/*
 * Pushes each loaded download task list into the download fragment's adapter and then asks the
 * fragment to refresh. The second list passed to the callback is ignored.
 */
package com.garveno.sjxyx.app.personal;

import com.garveno.pkpk.download.DownloadListCallback;
import com.garveno.pkpk.download.DownloadTask;

import java.util.List;

class DownloadChangeListener implements DownloadListCallback {

    final DownloadListFragment fragment;

    DownloadChangeListener(DownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTasksLoaded(List<DownloadTask> tasks, List<DownloadTask> otherTasks) {
        fragment.adapter.setItems(tasks);
        fragment.notifyDataChanged();
    }
}
