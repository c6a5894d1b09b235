/*
 * ApiParams for reports. It adds the device brand, model, SDK level and app version code to the
 * inherited session fields, and its setters add the report details.
 */
package com.garveno.pkpk.api;

import android.content.Context;
import android.os.Build;

import com.garveno.pkpk.util.$;

public class ReportParams extends ApiParams {
    private static int appVersionCode;

    public ReportParams(Context context) {
        super(context);
        // The version code is cached in a static field after the first positive lookup. If the
        // lookup returns zero or less, it is tried again on the next construction.
        if (appVersionCode <= 0) {
            appVersionCode = $.getAppVersionCode(context);
        }
        put("brand", Build.BRAND);
        put("model", Build.MODEL);
        put("sdk", android.os.Build.VERSION.SDK_INT);
        put("versioncode", appVersionCode);
    }

    public void setNetworkType(String value) {
        put("networktype", value);
    }

    public void setStatus(int value) {
        put("status", value);
    }

    public void setContent(String value) {
        put("content", value);
    }

    public void setGameId(int value) {
        put("gameid", value);
    }

    public void setGameName(String value) {
        put("gamename", value);
    }

    public void setDownloadUrl(String value) {
        put("downloadurl", value);
    }
}
