// Stand-in for Tencent MTA's StatService (the SDK is not served): nothing is recorded or sent.
package com.tencent.stat;

import android.content.Context;

public class g {

    /** Starts the service; the stand-in has nothing to start and reports success. */
    public static boolean a(Context context, String appKey, String sdkVersion) {
        return true;
    }

    /** Page resumed. */
    public static void e(Context context) {
    }

    /** Page paused. */
    public static void f(Context context) {
    }
}
