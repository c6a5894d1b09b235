/*
 * Handles a press on a download view's start control. When the view reports no network, nothing
 * happens. Otherwise the base onClick runs, and the DownloadTask in the view's tag is resumed
 * through the view's download manager if its downloadId is positive.
 */
package com.garveno.pkpk.widget;

import android.view.View;

import com.garveno.pkpk.download.DownloadTask;
import com.garveno.pkpk.home.ThrottledClickListener;

class DownloadStartClickListener extends ThrottledClickListener {
    final GameDownloadView downloadView;

    DownloadStartClickListener(GameDownloadView downloadView) {
        this.downloadView = downloadView;
    }

    @Override
    public void onClick(View view) {
        // 检查网络状态
        if (downloadView.isNetworkUnavailable()) {
            return;
        }

        super.onClick(view);

        DownloadTask task = (DownloadTask) view.getTag();
        if (task.downloadId > 0) {
            // 继续暂停的任务
            downloadView.downloadManager.resumeTasks(task);
        }
    }
}
