// Stand-in for the download library bundled with the app (not served): status codes (as in Android's
// Downloads.Impl) and their checks.
package com.android.providers.downloads;

public class DownloadStatus {

    /** Finished successfully. */
    public static boolean a(int status) {
        return status >= 200 && status < 300;
    }

    /** Finished with an error. */
    public static boolean b(int status) {
        return status >= 400 && status < 600;
    }

    /** Short text for an error status. */
    public static String e(int status) {
        switch (status) {
            case 404:
                return "文件不存在";
            case 489:
                return "无法继续下载";
            case 492:
                return "文件读写错误";
            case 495:
                return "网络错误";
            case 497:
                return "重定向次数过多";
            case 498:
                return "存储空间不足";
            default:
                return status >= 500 ? "服务器错误" : "下载失败";
        }
    }
}
