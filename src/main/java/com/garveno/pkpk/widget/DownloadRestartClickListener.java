/*
 * Restarts the tagged download through GameDownloadView's downloadManager, but only while the
 * network is available.
 */
package com.garveno.pkpk.widget;

import android.view.View;

import com.garveno.pkpk.download.DownloadTask;
import com.garveno.pkpk.home.ThrottledClickListener;

/**
 * 点击重新下载任务
 */
class DownloadRestartClickListener extends ThrottledClickListener {
    final GameDownloadView downloadView;

    DownloadRestartClickListener(GameDownloadView downloadView) {
        // No explicit super() call, yet the parent's no-argument constructor still runs first.
        this.downloadView = downloadView;
    }

    @Override
    public void onClick(View view) {
        // 检查网络状态
        if (downloadView.isNetworkUnavailable()) {
            return;
        }

        super.onClick(view);

        // The view's tag must hold a DownloadTask. Only a task with a positive downloadId is downloaded
        // again from the start.
        DownloadTask task = (DownloadTask) view.getTag();
        if (task.downloadId > 0) {
            // 重新下载任务
            downloadView.downloadManager.restartTasks(task);
        }
    }
}
