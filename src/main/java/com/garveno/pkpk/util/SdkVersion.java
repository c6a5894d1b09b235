/*
 * One check against API level 9, so callers can guard Gingerbread-only calls.
 */
package com.garveno.pkpk.util;

import android.os.Build;

public final class SdkVersion {

    public static boolean isAtLeastGingerbread() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }
}
