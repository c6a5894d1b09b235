// Stand-in for Tencent MTA's StatConfig (the SDK is not served): the settings are accepted and ignored.
package com.tencent.stat;

public class StatConfig {

    /** Debug logging on or off. */
    public static void setDebugEnable(boolean enable) {
    }

    /** Sending strategy. */
    public static void setStatSendStrategy(StatReportStrategy strategy) {
    }

    /** Automatic crash reports on or off. */
    public static void setAutoExceptionCaught(boolean enable) {
    }
}
