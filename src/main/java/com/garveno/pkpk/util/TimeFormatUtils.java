/*
 * Formats epoch milliseconds as year-month-day hours:minutes:seconds in the device's default time
 * zone.
 */
package com.garveno.pkpk.util;

import android.text.format.DateFormat;

public final class TimeFormatUtils {

    public static CharSequence formatDateTime(long time) {
        return DateFormat.format("yyyy-MM-dd HH:mm:ss", time);
    }
}
