// Stand-in for the download library bundled with the app (not served): text formats.
package com.android.providers.downloads.util;

import java.util.Locale;

public class SpeedFormatter {

    /** A speed in bytes per second as short text, e.g. "512KB/s" or "1.2MB/s". */
    public static String format(long bytesPerSecond) {
        if (bytesPerSecond < 1024) {
            return bytesPerSecond + "B/s";
        }
        if (bytesPerSecond < 1024 * 1024) {
            return bytesPerSecond / 1024 + "KB/s";
        }
        return String.format(Locale.US, "%.1fMB/s", bytesPerSecond / (1024f * 1024f));
    }
}
