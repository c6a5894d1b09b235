/*
 * Receives the active task list and the full stored task list once loading ends.
 */
package com.garveno.pkpk.download;

import java.util.List;

public interface DownloadListCallback {
    void onTasksLoaded(List<DownloadTask> tasks, List<DownloadTask> storedTasks);
}
