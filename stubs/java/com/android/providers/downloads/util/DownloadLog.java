// Stand-in for the download library bundled with the app (not served): log helper.
package com.android.providers.downloads.util;

import android.util.Log;

public class DownloadLog {

    private static final String TAG = "DownloadManager";

    /** Error level. */
    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /** Debug level. */
    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
