/*
 * Keeps one SimpleDateFormat per instance, a class that is not thread-safe, so an instance should
 * not be shared across threads without locking.
 */
package com.garveno.pkpk.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Relative time for recent dates: under a minute gives "刚刚", then "5分钟前", "3小时前" and "2天前".
 * From 7 days on the date is written with the absolute pattern instead.
 */
public class DateFormatter {
    /**
     * Units in milliseconds; the L suffix makes every product long arithmetic.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private final SimpleDateFormat absoluteFormat;

    /**
     * The first argument ("@" at every call site) is accepted for the callers' signature and not
     * used.
     */
    public DateFormatter(String placeholder, String pattern) {
        this.absoluteFormat = new SimpleDateFormat(pattern);
    }

    /**
     * A date in the future, as with a server clock ahead of the device, also gives "刚刚".
     */
    public String format(Date date) {
        // Integer division floors each unit: 119 seconds gives 1分钟前, and 47 hours passes the DAY
        // test and gives 1天前. A null date throws NullPointerException here.
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 7 * DAY) {
            return diff / DAY + "天前";
        }
        // Reached when the difference is exactly 7 days or more.
        return absoluteFormat.format(date);
    }
}
