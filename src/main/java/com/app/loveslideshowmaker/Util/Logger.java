/*
 * Wraps android.util.Log so that every message passes through the IS_SHOW_LOG switch. The
 * one-argument overloads forward to the two-argument ones with the fixed tag "SlideshowLog".
 */
package com.app.loveslideshowmaker.Util;

import android.util.Log;

public class Logger {
    /**
     * As a compile-time constant, setting this false lets the compiler drop every guarded Log
     * call.
     */
    public final static boolean IS_SHOW_LOG = true;

    private static String TAG_DEFAULT = "SlideshowLog";


    public static void info(String TAG, String message) {
        if (IS_SHOW_LOG)
            Log.i(TAG, message);
    }

    public static void error(String TAG, String message) {
        if (IS_SHOW_LOG)
            Log.e(TAG, message);
    }

    public static void debug(String TAG, String message) {
        if (IS_SHOW_LOG)
            Log.d(TAG, message);
    }

    public static void warn(String TAG, String message) {
        if (IS_SHOW_LOG)
            Log.w(TAG, message);
    }

    // methods with default tag: TAG_DEFAULT
    public static void info(String message) {
        info(TAG_DEFAULT, message);
    }

    public static void error(String message) {
        error(TAG_DEFAULT, message);
    }

    public static void debug(String message) {
        debug(TAG_DEFAULT, message);
    }

}
