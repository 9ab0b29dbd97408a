/*
 * Sends debug and info messages to the Android log, all under the one tag OFA.
 */
package com.SyraLor.util;

import android.util.Log;

/**
 * The app's log.
 */
public class AppLog {
    private static final String TAG = "OFA";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }
}
