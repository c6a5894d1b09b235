// Stand-in for the download library bundled with the app (not served): the live state of one download. It
// is also posted on EventBus as the progress event.
package com.android.providers.downloads;

import java.util.concurrent.locks.ReentrantLock;

public class DownloadInfo {

    /** Download id. */
    public long a;
    /** Local file path. */
    public volatile String e_3;
    /** MIME type. */
    public volatile String f;
    /** Status (see DownloadStatus). */
    public volatile int j;
    /** Total bytes, -1 when unknown. */
    public volatile long t = -1;
    /** Bytes downloaded. */
    public volatile long u;
    /** Speed while running, else null. */
    public volatile DownloadSpeed H;
    /** Error text. */
    public volatile String I;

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
