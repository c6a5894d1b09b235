// Stand-in for the download library bundled with the app (not served): the live state of one download. It
// is also posted on EventBus as the progress event.
package com.android.providers.downloads;

import java.util.concurrent.locks.ReentrantLock;

public class DownloadInfo {

    /** Download id. */
    public long id;
    /** Local file path. */
    public volatile String filePath;
    /** MIME type. */
    public volatile String mimeType;
    /** Status (see DownloadStatus). */
    public volatile int status;
    /** Total bytes, -1 when unknown. */
    public volatile long totalBytes = -1;
    /** Bytes downloaded. */
    public volatile long currentBytes;
    /** Speed while running, else null. */
    public volatile DownloadSpeed speed;
    /** Error text. */
    public volatile String errorMessage;

    String uri;
    String title;
    String tag;
    String notificationActivity;
    boolean showNotification;
    int networkTypes;

    /** Raised to stop the current worker; a worker runs only while its number is current. */
    volatile int run;
    /** Set by a restart: the worker deletes the old file first. */
    volatile boolean fresh;
    int retries;
    /** Held by the worker that writes the file. */
    final ReentrantLock io = new ReentrantLock();
}
