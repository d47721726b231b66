/*
 * Static wrappers over android.util.Log that turn a null message into the text "null" before
 * logging.
 */
package com.welveto.utils;

import android.util.Log;

/**
 * Log lines: gj for the app's debug trace, e for errors under a tag.
 */
public class MyLog {
    public static void gj(String msg) {
        Log.d("gj", String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
