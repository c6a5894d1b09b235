// Stand-in for the download library bundled with the app (not served): a download's state change, posted
// on EventBus. The app posts START and DELETE itself; the stand-in posts one for each status it sets.
package com.android.providers.downloads;

public enum DownloadStateEvent {
    START, RUNNING, PAUSED, WAITING, SUCCESS, FAILED, DELETE;

    /** The event for a new status. */
    static DownloadStateEvent of(int status) {
        if (status == 190) {
            return START;
        }
        if (status == 192) {
            return RUNNING;
        }
        if (status == 193) {
            return PAUSED;
        }
        if (DownloadStatus.a(status)) {
            return SUCCESS;
        }
        if (DownloadStatus.b(status)) {
            return FAILED;
        }
        return WAITING;
    }
}
