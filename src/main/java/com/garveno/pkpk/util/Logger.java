/*
 * Offers four log levels, each with a default-tag overload that forwards to the tag-taking form.
 * Those tag-taking methods have empty bodies, so nothing is written at any level.
 */
package com.garveno.pkpk.util;

public class Logger {

    private static final String TAG = "pkpk";

    public static void verbose(String msg) {
        verbose(TAG, msg);
    }

    public static void verbose(String tag, String msg) {
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
    }

    public static void error(String msg) {
        error(TAG, msg);
    }

    public static void error(String tag, String msg) {
    }
}
