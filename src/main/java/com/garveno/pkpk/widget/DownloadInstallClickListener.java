/*
 * Passes the DownloadTask tagged on the clicked view to GameDownloadView's
 * downloadManager.openTask, after ThrottledClickListener's own onClick has run.
 */
package com.garveno.pkpk.widget;

import android.view.View;

import com.garveno.pkpk.download.DownloadTask;
import com.garveno.pkpk.home.ThrottledClickListener;

class DownloadInstallClickListener extends ThrottledClickListener {
    /**
     * Used only to reach downloadManager at click time.
     */
    final GameDownloadView view;

    DownloadInstallClickListener(GameDownloadView view) {
        super();
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Runs before the tag is read, so the parent sees every click, even one later ignored.
        super.onClick(v);
        // The tag must be a DownloadTask. Without a positive downloadId the click does nothing
        // beyond the throttle.
        DownloadTask task = (DownloadTask) v.getTag();

        if (task.downloadId > 0) {
            view.downloadManager.openTask(task);
        }
    }
}
