// Stand-in for Tencent MTA's StatConfig (the SDK is not served): the settings are accepted and ignored.
package com.tencent.stat;

public class d {

    /** Debug logging on or off. */
    public static void a(boolean enable) {
    }

    /** Sending strategy. */
    public static void a(f strategy) {
    }

    /** Automatic crash reports on or off. */
    public static void c(boolean enable) {
    }
}
