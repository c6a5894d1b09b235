/*
 * Keeps the manager's task list in step with package installs, removals and upgrades. When a
 * package is installed, its pending task leaves the in-memory list and the download is reported.
 * When a package is replaced, the task is dropped, and if the package is this app it is deleted
 * for good. When a package is removed, a stored task for the same version is put back into the
 * list so it can be installed again.
 */
package com.garveno.pkpk.download;

import android.content.Context;

import com.android.providers.downloads.DownloadStateEvent;
import com.android.providers.downloads.util.DownloadLog;
import com.garveno.pkpk.model.AppInfo;
import com.garveno.sjxyx.app.receiver.AppsChangeReceiver;

class GameAppsChangeReceiver extends AppsChangeReceiver {

    final GameDownloadManager manager;

    GameAppsChangeReceiver(GameDownloadManager manager, Context context, boolean notifyRemoved) {
        super(context, notifyRemoved);
        this.manager = manager;
    }

    @Override
    public void onPackageAdded(String packageName) {
        super.onPackageAdded(packageName);
        DownloadLog.d("onAppsAdded " + packageName);
        DownloadTask task = manager.findTaskByPackage(packageName);
        if (task != null) {
            // deleteTask clears only the in-memory list and map; the database row and storedTasks
            // still hold the task.
            manager.deleteTask(task);
            manager.reportDownload(task.gid);
        }
    }

    @Override
    public void onAppInfoRemoved(String packageName, AppInfo appInfo) {
        super.onAppInfoRemoved(packageName, appInfo);
        DownloadLog.d("onAppRemoved " + packageName);
        if (appInfo != null) {
            // Searches storedTasks, not tasks, because the task was filtered out of the active
            // list while its app was installed.
            DownloadTask task = manager.findByPackageAndVersion(packageName, appInfo.versionCode);
            if (task != null) {
                // manager.lock is the same lock ensureLoaded holds while it fills taskMap and
                // tasks, so this check-and-add cannot interleave with a reload.
                synchronized (manager.lock) {
                    if (!manager.taskMap.containsKey(task.key)) {//已经删除此记录
                        manager.taskMap.put(task.key, task);
                        manager.tasks.add(task);
                        manager.downloadManager.notifyStateChanged(DownloadStateEvent.DELETE);
                    }
                }
            }
        }
    }

    @Override
    public void onPackageReplaced(String packageName) {
        super.onPackageReplaced(packageName);
        DownloadLog.d("onAppsReplaced " + packageName);
        DownloadTask task = manager.findTaskByPackage(packageName);
        if (task != null) {
            manager.deleteTask(task);
            manager.deleteIfOwnApp(task);
        }
    }
}
