/*
 * Passes the DownloadTask tagged on the clicked view to GameDownloadView's
 * downloadManager.deleteTasks, after ThrottledClickListener's own onClick has run.
 */
package com.garveno.pkpk.widget;

import android.view.View;

import com.garveno.pkpk.download.DownloadTask;
import com.garveno.pkpk.home.ThrottledClickListener;

class DownloadRemoveClickListener extends ThrottledClickListener {
    /**
     * Used only to reach downloadManager, read at click time rather than at construction.
     */
    final GameDownloadView view;

    DownloadRemoveClickListener(GameDownloadView view) {
        super();
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The clicked view's tag must hold a DownloadTask. Only a positive downloadId reaches
        // deleteTasks.
        DownloadTask task = (DownloadTask) v.getTag();

        if (task.downloadId > 0) {
            view.downloadManager.deleteTasks(task);
        }
    }
}
