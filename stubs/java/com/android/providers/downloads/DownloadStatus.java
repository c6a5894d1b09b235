// Stand-in for the download library bundled with the app (not served): status codes (as in Android's
// Downloads.Impl) and their checks.
package com.android.providers.downloads;

public class DownloadStatus {

    public static final int STATUS_PENDING = 190;
    public static final int STATUS_RUNNING = 192;
    public static final int STATUS_PAUSED_BY_APP = 193;
    public static final int STATUS_WAITING_TO_RETRY = 194;
    public static final int STATUS_WAITING_FOR_NETWORK = 195;
    public static final int STATUS_QUEUED_FOR_WIFI = 196;
    public static final int STATUS_SUCCESS = 200;
    public static final int STATUS_BAD_REQUEST = 400;
    public static final int STATUS_CANNOT_RESUME = 489;
    public static final int STATUS_FILE_ERROR = 492;
    public static final int STATUS_UNHANDLED_HTTP_CODE = 494;
    public static final int STATUS_HTTP_DATA_ERROR = 495;
    public static final int STATUS_TOO_MANY_REDIRECTS = 497;
    public static final int STATUS_INSUFFICIENT_SPACE_ERROR = 498;

    /** Finished successfully. */
    public static boolean isStatusSuccess(int status) {
        return status >= 200 && status < 300;
    }

    /** Finished with an error. */
    public static boolean isStatusError(int status) {
        return status >= 400 && status < 600;
    }

    /** Short text for an error status. */
    public static String getErrorText(int status) {
        switch (status) {
            case 404:
                return "文件不存在";
            case STATUS_CANNOT_RESUME:
                return "无法继续下载";
            case STATUS_FILE_ERROR:
                return "文件读写错误";
            case STATUS_HTTP_DATA_ERROR:
                return "网络错误";
            case STATUS_TOO_MANY_REDIRECTS:
                return "重定向次数过多";
            case STATUS_INSUFFICIENT_SPACE_ERROR:
                return "存储空间不足";
            default:
                return status >= 500 ? "服务器错误" : "下载失败";
        }
    }
}
