package com.garveno.pkpk.widget;

import android.view.View;

import com.garveno.pkpk.download.DownloadTask;
import com.garveno.pkpk.home.ThrottledClickListener;

/**
 * 点击删除任务
 */
class DownloadDeleteClickListener extends ThrottledClickListener {
    final GameDownloadView downloadView;

    DownloadDeleteClickListener(GameDownloadView downloadView) {
        this.downloadView = downloadView;
    }

    @Override
    public void onClick(View view) {
        // 检查网络状态
        if (downloadView.isNetworkUnavailable()) {
            return;
        }

        super.onClick(view);

        // The view's tag must hold a DownloadTask. Only a task with a positive downloadId has its
        // files deleted.
        DownloadTask task = (DownloadTask) view.getTag();
        if (task.downloadId > 0) {
            // 删除下载任务
            downloadView.downloadManager.restartTasks(new DownloadTask[]{task});
        }
    }
}
