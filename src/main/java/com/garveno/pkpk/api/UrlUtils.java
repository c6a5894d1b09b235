package com.garveno.pkpk.api;

import android.webkit.URLUtil;

import com.garveno.pkpk.util.$;

public final class UrlUtils {
    /**
     * This ends in '/', so relative paths should not start with one. RequestSender repeats the
     * host in buildUrl. The system property pkpk.server, where set, replaces it.
     */
    private static final String API_HOST = System.getProperty("pkpk.server", "https://api.gamehub.example/");
    private static final String[] IMAGE_SUFFIXES = new String[]{
            ".jpg",
            ".png",
            ".gif",
            ".jpeg"
    };

    public static String resolveUrl(String path) {
        return URLUtil.isNetworkUrl(path) ? path : API_HOST + path;
    }

    public static String resolveApiUrl(String path) {
        return URLUtil.isNetworkUrl(path) ? path : API_HOST + path;
    }

    public static String toThumbnailUrl(String url) {
        if (!URLUtil.isNetworkUrl(url)) {
            url = API_HOST + url;
        }
        if (isImageUrl(url)) {
            int endIndex = url.lastIndexOf(".");
            // For example, pic/Cover.JPG becomes API_HOST followed by pic/Cover_y.JPG. The suffix
            // check ignores case, the split is made at the last dot, and the original case is
            // kept.
            url = url.substring(0, endIndex) + "_y" + url.substring(endIndex);
        }
        return url;
    }

    public static boolean isImageUrl(String url) {
        boolean ret = false;
        // Input that $.isEmpty reports as empty counts as not an image.
        if (!$.isEmpty(url)) {
            url = url.toLowerCase();
            for (String suffix : IMAGE_SUFFIXES) {
                if (url.endsWith(suffix)) {
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }

    public static String resolveAssetUrl(String path) {
        return URLUtil.isNetworkUrl(path) ? path : API_HOST + path;
    }
}
