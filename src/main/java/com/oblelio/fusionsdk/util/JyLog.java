/*
 * Writes info, warning and error messages to Android's log under the one tag below. The overloads
 * that take a Throwable also log its stack trace.
 */
package com.oblelio.fusionsdk.util;

import android.util.Log;

/**
 * The fusion SDK's log, under one tag.
 */
public class JyLog {
    private static final String TAG = "FusionSDK";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void w(String msg, Throwable tr) {
        Log.w(TAG, msg, tr);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }
}
