// Stand-in for the download library bundled with the app (not served): a download request.
package com.android.providers.downloads;

import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class DownloadRequest {

    /** Network types for setAllowedNetworkTypes. */
    public static final int NETWORK_MOBILE = 1;
    public static final int NETWORK_WIFI = 2;

    final Uri uri;
    CharSequence title;
    File dir;
    Class<?> notificationActivity;
    String tag;
    boolean showNotification = true;
    /** Allowed networks, a mask of NETWORK_MOBILE and NETWORK_WIFI. */
    int networkTypes = ~0;

    public DownloadRequest(Uri uri) {
        this.uri = uri;
    }

    /** Title (for the notification). */
    public DownloadRequest setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    /** Saves into the folder subPath of the public folder of type dirType; the file name comes from the URL. */
    public DownloadRequest setDestinationInExternalPublicDir(String dirType, String subPath) {
        return setDestinationInDir(Environment.getExternalStoragePublicDirectory(dirType), subPath);
    }

    /** Saves into the folder subPath of dir; the file name comes from the URL. */
    public DownloadRequest setDestinationInDir(File dir, String subPath) {
        File destination = new File(dir, subPath);
        if (!destination.isDirectory() && !destination.mkdirs()) {
            throw new IllegalStateException("Unable to create directory: " + destination.getPath());
        }
        this.dir = destination;
        return this;
    }

    /** Activity the notification opens. */
    public DownloadRequest setNotificationActivity(Class<?> activity) {
        this.notificationActivity = activity;
        return this;
    }

    /** A tag kept with the download. */
    public DownloadRequest setTag(String tag) {
        this.tag = tag;
        return this;
    }

    /** Whether a notification shows while it runs. */
    public DownloadRequest setShowRunningNotification(boolean show) {
        this.showNotification = show;
        return this;
    }

    /** Allowed network types (NETWORK_WIFI = Wi-Fi only). */
    public DownloadRequest setAllowedNetworkTypes(int networkTypes) {
        this.networkTypes = networkTypes;
        return this;
    }
}
