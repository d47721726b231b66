/*
 * Measures the app's cache directories and formats byte counts for display. getTotalCacheSize adds
 * up the internal cache and, when external storage is mounted, the external cache. It walks both
 * trees with the recursive getFolderSize, then passes the total to getFormatSize, which picks KB,
 * MB, GB or TB with two decimals rounded half up. getCurProcessName separately looks up the
 * current process name by pid.
 */
package com.welveto.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class BaseUtils {

    private String getCurProcessName(Context context) {
        // Scans the running processes for one whose pid equals ours; returns an empty string if
        // none matches.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }

    /**
     * 统计缓存
     * @param context
     * @return
     * @throws Exception
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // The external cache is counted only while the media is mounted.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }
    /**
     * 获取缓存大小
     *
     * @param file
     * @return
     * @throws Exception
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            // listFiles gives null for a non-directory or on an I/O error. The length access then
            // throws and the catch returns the bytes summed so far, which is 0 in that case.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    // Recursion depth follows the directory nesting; each level catches its own
                    // failures.
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }
    /**
     * Number of decimal places kept for every unit.
     */
    private static final int DEFAULT_DIV_SCALE = 2;//精度
    /**
     * 自动进位,转换成KB,MB,GB,TB;并取精度DEFAULT_DIV_SCALE
     * @param size
     * @return
     */
    public static String getFormatSize(double size) {
        // Each step divides by 1024. Under 1024 bytes the result is "0K". For example, 500 bytes
        // gives "0K", while 1536 bytes gives 1.5 KB and returns "1.50KB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString builds the BigDecimal from the short decimal form, not
            // from the exact binary expansion of the double.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            MyLog.gj("megaByte < 1"+result1.setScale(DEFAULT_DIV_SCALE, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB");
            return result1.setScale(DEFAULT_DIV_SCALE, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            // Example: 5242880 bytes gives 5120 KB, which is 5.0 MB, so the method returns
            // "5.00MB".
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            MyLog.gj("gigaByte < 1"+result2.setScale(DEFAULT_DIV_SCALE, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB");
            return result2.setScale(DEFAULT_DIV_SCALE, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            MyLog.gj("teraBytes < 1"+result3.setScale(DEFAULT_DIV_SCALE, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB");
            return result3.setScale(DEFAULT_DIV_SCALE, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        // TB is the largest unit; anything from 1024 GB up is shown in TB. This branch builds the
        // BigDecimal straight from the double, then rounds to two places.
        BigDecimal result4 = new BigDecimal(teraBytes);
        MyLog.gj("很大内存"+result4.setScale(DEFAULT_DIV_SCALE, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "TB");
        return result4.setScale(DEFAULT_DIV_SCALE, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "TB";
    }

}
