/*
 * Builds folder and file paths under external storage for the app, creating folders on demand.
 * getSDCardRoot yields the storage root only when it is mounted, readable and writable. getAppRoot
 * adds a "repair" folder beneath it, and the manuals, file and img getters add subfolders beneath
 * that. Each step returns null at the first failure, and that null passes up through every caller,
 * so results must be null-checked.
 */
package com.welveto.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;

import java.io.File;
import java.util.UUID;

/**
 * 文件管理
 * 
 */

public class MySystemPathUtil {

    public static String getSDCardRoot() {
        // Checks the mount state before touching the directory, then requires both read and write
        // access.
        if (sdcardUsable() == false) return null;
        File sdcard = Environment.getExternalStorageDirectory();
        if (sdcard.canRead() == false) return null;
        if (sdcard.canWrite() == false) return null;
        return sdcard.getAbsolutePath();
    }

    public static String getInnerStoreRoot() {
        // Always null; no inner-storage location is provided.
        return null;
    }

    //判断sdcard是否可用
    public static boolean sdcardUsable() {
        String state = Environment.getExternalStorageState();
        // 判断sd卡是否存在   
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    //应用主目录
    public static String getAppRoot() {
        String rootPath = getSDCardRoot();
        if (rootPath == null) return null;
        String approot = rootPath + File.separator + "repair";

        File file = new File(approot);

        // Creates the folder only if it is absent; if mkdirs fails the whole chain returns null.
        if (!file.exists()) if (!file.mkdirs()) return null;
        return approot;
    }

    //说明书目录
    public static String getManulFolder() {
        String appRoot = getAppRoot();
        if (appRoot == null) return null;
        String manualFolder = appRoot + File.separator + "manuals";
        File file = new File(manualFolder);
        if (!file.exists()) if (!file.mkdirs()) return null;
        return manualFolder;
    }

    //文件目录
    public static String getFileFolder() {
        String appRoot = getAppRoot();
        if (appRoot == null) return null;
        String fileFolder = appRoot + File.separator + "file";

        File file = new File(fileFolder);
        if (!file.exists()) if (!file.mkdirs()) return null;

        return fileFolder;
    }

    public static String getPhotoFolder() {
        String appRoot = getAppRoot();
        if (appRoot == null) return null;
        String dstFolder = appRoot + File.separator + "img";

        File file = new File(dstFolder);
        if (!file.exists()) if (!file.mkdirs()) return null;

        return dstFolder;
    }

    public static String getLogFile() {
        String appRoot = getAppRoot();
        if (appRoot == null) return null;
        // Only the path is built; the log file is not created here.
        return appRoot + File.separator + "repair.log";
    }

    public static String getErrorFile() {
        String appRoot = getAppRoot();
        if (appRoot == null) return null;
        return appRoot + File.separator + "repair.error";
    }

    public static String getRandomUUID() {
        return UUID.randomUUID().toString().toLowerCase();
    }

    /**
     * Unlike the other members this is an instance method; any failure, such as an unknown package
     * name, yields "v00".
     */
    public String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "v00";
        }
    }

}
