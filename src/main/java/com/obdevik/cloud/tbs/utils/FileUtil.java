/*
 * Resolves the app's private cache directory as the folder that downloads are saved in.
 */
package com.obdevik.cloud.tbs.utils;

import android.content.Context;

public class FileUtil {

    /**
     * The folder that downloaded cloud files are saved in.
     */
    public static String getCachePath(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }
}
