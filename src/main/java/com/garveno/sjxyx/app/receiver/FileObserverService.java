/*
 * Service that watches the games download directory and fires the download-change broadcast on
 * every matching file event. onStartCommand starts watching, and onDestroy stops it. The observer
 * stored in the field calls back into onFileChanged from the observer's own thread.
 */
package com.garveno.sjxyx.app.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.FileObserver;
import android.os.IBinder;

import com.garveno.pkpk.download.GameDownloadManager;

import java.io.File;

/**
 * 监听sd卡游戏目录，检测到文件变化后发送文件变化广播
 */
public class FileObserverService extends Service {

    /**
     * Holding the observer in a field keeps it referenced while watching; it is null whenever
     * nothing is being watched.
     */
    private FileObserver observer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        stopObserving();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startObserving();
        return super.onStartCommand(intent, flags, startId);
    }

    private void startObserving() {
        // The null check makes repeated start commands reuse the existing observer instead of
        // stacking a second watch on the same path.
        if (observer == null) {
            File gameDir = GameDownloadManager.getInstance(this).getGamesDir();
            // If the directory is unavailable, nothing is watched, and the next start command
            // tries again.
            if (gameDir != null) {
                // The mask covers entries created, deleted or moved in and out of the directory,
                // plus the directory itself being moved or deleted.
                observer = new ServiceFileObserver(this, gameDir.getAbsolutePath(),
                        FileObserver.CREATE | FileObserver.DELETE | FileObserver.MOVE_SELF
                                | FileObserver.MOVED_FROM
                                | FileObserver.MOVED_TO
                                | FileObserver.DELETE_SELF);
                observer.startWatching();
            }
        }
    }

    private void stopObserving() {
        if (observer != null) {
            observer.stopWatching();
            observer = null;
        }
    }

    /**
     * Every event leads to a separate broadcast, so one download can produce several change
     * notifications in a row.
     */
    final void onFileChanged() {
        DownloadFileChangeReceiver.sendChangeBroadcast(this);
    }

}
