/*
 * Turns a choice made in a download dialog into work for the owning GameDownloadView's download
 * manager. Picking an APK starts a plain download of that URL with no zip. Picking a zip starts an
 * update task that pairs the game's first APK URL with the chosen zip.
 */
package com.garveno.pkpk.widget;

import com.garveno.pkpk.download.DownloadTask;
import com.garveno.pkpk.download.GameDownloadManager;
import com.garveno.pkpk.model.GameUrl;
import com.garveno.sjxyx.app.DownloadDialogListener;

class ApkUrlCallback implements DownloadDialogListener {
    final GameDownloadView view;

    ApkUrlCallback(GameDownloadView view) {
        this.view = view;
    }

    @Override
    public void onApkSelected(String selectUrl) {
        DownloadTask task = GameDownloadManager.createTask(this.view.game, selectUrl,
                null);
        this.view.downloadManager.startDownload(task);
    }

    @Override
    public void onZipSelected(String selectUrl) {
        DownloadTask task = GameDownloadManager.createTask(this.view.game,
                this.view.game.getApkUrls().get(0).url, selectUrl);
        this.view.downloadManager.startUpdate(task);
    }
}
