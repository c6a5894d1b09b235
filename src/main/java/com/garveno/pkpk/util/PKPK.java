/*
 * Loads native library "pkpk" at class initialization; sign is implemented there.
 */
package com.garveno.pkpk.util;

public final class PKPK {
    static {
        System.loadLibrary("pkpk");
    }

    public static native String sign(String input);
}
