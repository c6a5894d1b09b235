// Stand-in for the download library bundled with the app (not served): a download's state change, posted
// on EventBus. The app posts START and DELETE itself; the stand-in posts one for each status it sets.
package com.android.providers.downloads;

public enum DownloadStateEvent {
    START, RUNNING, PAUSED, WAITING, SUCCESS, FAILED, DELETE;

    /** The event for a new status. */
    static DownloadStateEvent of(int status) {
        if (status == DownloadStatus.STATUS_PENDING) {
            return START;
        }
        if (status == DownloadStatus.STATUS_RUNNING) {
            return RUNNING;
        }
        if (status == DownloadStatus.STATUS_PAUSED_BY_APP) {
            return PAUSED;
        }
        if (DownloadStatus.isStatusSuccess(status)) {
            return SUCCESS;
        }
        if (DownloadStatus.isStatusError(status)) {
            return FAILED;
        }
        return WAITING;
    }
}
