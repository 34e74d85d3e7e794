/*
 * Sends debug, info and error messages to the Android log; one-argument calls use the fixed tag,
 * and every alias ends in log, info or logError.
 */
package com.scorpio.mylib.Tools;

import android.util.Log;

/**
 * Debug logging under one tag, or under the tag the caller names.
 */
public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void log(String msg) {
        // String.valueOf turns a null message into the text "null", since Log rejects a null
        // message.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logTag(String tag, String msg) {
        log(tag, msg);
    }

    public static void d(String msg) {
        log(msg);
    }

    public static void d(String tag, String msg) {
        log(tag, msg);
    }

    public static void debug(String msg) {
        log(msg);
    }

    public static void debug(String tag, String msg) {
        log(tag, msg);
    }

    public static void info(String msg) {
        // Logged at info level under the fixed tag.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        logError(msg);
    }
}
