/*
 * Handles the download-complete broadcast for downloads that GameDownloadManager started. It looks
 * up the finished download, finds the task whose current download id matches, and lets the manager
 * report the result. It then acts on the file by its extension: a .zip goes to the manager to be
 * unpacked, and an .apk is made readable and handed to the installer. Broadcasts with no id, no
 * download info or no matching task are ignored.
 */
package com.garveno.pkpk.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.providers.downloads.DownloadInfo;
import com.android.providers.downloads.DownloadManager;
import com.android.providers.downloads.FileHelper;
import com.garveno.pkpk.util.$;

import java.io.File;

class DownloadCompleteReceiver extends BroadcastReceiver {

    final GameDownloadManager manager;

    DownloadCompleteReceiver(GameDownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 is the default when the extra is missing, so such broadcasts do nothing.
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (-1 != id) {
            DownloadInfo info = manager.getDownloadInfo(id);
            if (info != null) {
                // Only a task's latest downloadId matches; earlier ids stored in apkDownloadId or
                // dataDownloadId are not searched.
                DownloadTask task = manager.findByDownloadId(info.id);
                if (task != null) {
                    manager.handleDownloadFinished(info, task);
                    String path = info.filePath;
                    if (!$.isEmpty(path)) {
                        File localFile = new File(path);
                        if (localFile.exists()) {
                            // Lowercasing affects only the extension check; localFile and the
                            // later makeReadable call still use the original path.
                            path = path.toLowerCase();
                            if (path.endsWith(".zip")) {
                                task = manager.findByDownloadId(id);
                                manager.unzipTask(localFile, task);
                            } else if (path.endsWith(".apk")) {
                                // The installer runs outside this app's process, so the downloaded
                                // file must be readable before installAPK opens it.
                                FileHelper.makeReadable(info.filePath);
                                $.installAPK(manager.context, localFile);
                            }
                        }
                    }
                }
            }
        }
    }
}
