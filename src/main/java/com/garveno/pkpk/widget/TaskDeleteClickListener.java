/*
 * Dialog button handler that deletes the tagged task and closes the GamePopupDialog. It implements
 * View.OnClickListener directly, so unlike the other listeners no throttling applies.
 */
package com.garveno.pkpk.widget;

import android.view.View;

import com.garveno.pkpk.download.DownloadTask;

class TaskDeleteClickListener implements View.OnClickListener {
    final GamePopupDialog dialog;

    TaskDeleteClickListener(GamePopupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        // The tag must be a DownloadTask. It is deleted without any downloadId check, then the
        // dialog closes.
        DownloadTask task = (DownloadTask) v.getTag();
        dialog.downloadManager.deleteTasks(task);
        // Runs after deleteTasks, so the dialog stays open if deleteTasks throws.
        dialog.dismiss();
    }
}
