package com.garveno.pkpk.api;

import android.content.Context;
import android.os.Build;

import com.garveno.pkpk.util.$;

public class ReportParams extends ApiParams {
    /**
     * Cached for all instances. It is looked up again only while it is not positive.
     */
    private static int appVersionCode;

    public ReportParams(Context context) {
        super(context);
        if (appVersionCode <= 0) {
            appVersionCode = $.getAppVersionCode(context);
        }
        a("brand", Build.BRAND);
        a("model", Build.MODEL);
        // The SDK level and version code are passed as ints.
        a("sdk", android.os.Build.VERSION.SDK_INT);
        a("versioncode", appVersionCode);
    }

    public void setNetworkType(String value) {
        a("networktype", value);
    }

    public void setStatus(int value) {
        a("status", value);
    }

    public void setContent(String value) {
        a("content", value);
    }

    public void setGameId(int value) {
        a("gameid", value);
    }

    public void setGameName(String value) {
        a("gamename", value);
    }

    public void setDownloadUrl(String value) {
        a("downloadurl", value);
    }
}
