// Stand-in for the download library bundled with the app (not served): a download request.
package com.android.providers.downloads;

import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class DownloadRequest {

    final Uri uri;
    CharSequence title;
    File dir;
    Class<?> notificationActivity;
    String tag;
    boolean showNotification = true;
    /** Allowed networks: 1 mobile, 2 Wi-Fi. */
    int networkTypes = ~0;

    public DownloadRequest(Uri uri) {
        this.uri = uri;
    }

    /** Title (for the notification). */
    public DownloadRequest a(CharSequence title) {
        this.title = title;
        return this;
    }

    /** Saves into the folder subPath of the public folder of type dirType; the file name comes from the URL. */
    public DownloadRequest a(String dirType, String subPath) {
        return a(Environment.getExternalStoragePublicDirectory(dirType), subPath);
    }

    /** Saves into the folder subPath of dir; the file name comes from the URL. */
    public DownloadRequest a(File dir, String subPath) {
        File destination = new File(dir, subPath);
        if (!destination.isDirectory() && !destination.mkdirs()) {
            throw new IllegalStateException("Unable to create directory: " + destination.getPath());
        }
        this.dir = destination;
        return this;
    }

    /** Activity the notification opens. */
    public DownloadRequest a(Class<?> activity) {
        this.notificationActivity = activity;
        return this;
    }

    /** A tag kept with the download. */
    public DownloadRequest a(String tag) {
        this.tag = tag;
        return this;
    }

    /** Whether a notification shows while it runs. */
    public DownloadRequest a(boolean show) {
        this.showNotification = show;
        return this;
    }

    /** Allowed network types (2 = Wi-Fi only). */
    public DownloadRequest a(int networkTypes) {
        this.networkTypes = networkTypes;
        return this;
    }
}
