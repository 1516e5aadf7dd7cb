/*
 * Sends error messages to the Android log under one fixed tag.
 */
package zykj.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
