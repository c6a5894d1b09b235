/*
 * Unpacks a downloaded data package through Unzipper and copies its progress into the task. When
 * unpacking finishes, the task is pointed back at its APK URL and the APK download is enqueued,
 * which is the second stage of a game with data.
 */
package com.garveno.pkpk.download;

import java.io.File;

class UnzipTask extends Unzipper {

    final GameDownloadManager manager;

    final DownloadTask task;

    UnzipTask(GameDownloadManager manager, File inputFile, DownloadTask task) {
        super(inputFile);
        this.manager = manager;
        this.task = task;
    }

    @Override
    public void onProgress(int progress) {
        super.onProgress(progress);
        // The task's progress now tracks unzipping rather than downloading.
        task.progress = progress;
    }

    @Override
    public void onFailed() {
        // Only the flag is cleared; the APK stage is not started after a failure.
        task.downloading = false;
    }

    @Override
    public void onFinished() {
        task.downloading = false;
        // url must be reset before startDownload, because enqueueDownload downloads task.url and
        // records the new id as apkDownloadId.
        task.url = task.originalUrl;
        manager.startDownload(task);
    }
}
