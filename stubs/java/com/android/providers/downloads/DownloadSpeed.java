// Stand-in for the download library bundled with the app (not served): the speed of a running download
// (field DownloadInfo.speed).
package com.android.providers.downloads;

public class DownloadSpeed {

    /** Bytes per second. */
    public final long bytesPerSecond;

    DownloadSpeed(long bytesPerSecond) {
        this.bytesPerSecond = bytesPerSecond;
    }
}
