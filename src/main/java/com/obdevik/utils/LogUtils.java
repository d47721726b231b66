/*
 * Writes one error-level line under the "obdevik" tag, and String.valueOf logs a null message as
 * "null".
 */
package com.obdevik.utils;

import android.util.Log;

/**
 * Error log lines under the app's tag.
 */
public class LogUtils {
    public static void e(String msg) {
        Log.e("obdevik", String.valueOf(msg));
    }
}
