// Stand-in for Tencent MTA's StatService (the SDK is not served): nothing is recorded or sent.
package com.tencent.stat;

import android.content.Context;

public class StatService {

    /** Starts the service; the stand-in has nothing to start and reports success. */
    public static boolean startStatService(Context context, String appKey, String sdkVersion) {
        return true;
    }

    /** Page resumed. */
    public static void onResume(Context context) {
    }

    /** Page paused. */
    public static void onPause(Context context) {
    }
}
