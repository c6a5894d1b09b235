package com.garveno.pkpk.widget;

import android.view.View;

import com.garveno.pkpk.download.DownloadTask;
import com.garveno.pkpk.home.ThrottledClickListener;

class DownloadCancelClickListener extends ThrottledClickListener {
    final GameDownloadView view;

    DownloadCancelClickListener(GameDownloadView view) {
        super();
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The tag must be a DownloadTask. Without a positive downloadId the click does nothing
        // beyond the throttle.
        DownloadTask task = (DownloadTask) v.getTag();

        if (task.downloadId > 0) {
            view.downloadManager.openTask(task);
        }
    }
}
