/*
 * Sorts a path into image or video by the text after its last dot, compared in lower case against
 * fixed extension lists.
 */
package com.netease.nim.demo.session.action;

public class FileHelper {
    public static boolean isImagePath(String path) {
        switch (FileHelper.getFormatName(path).toLowerCase()) {
            case "jpg":
            case "bmp":
            case "jpeg":
            case "png":
            case "tiff":
                return true;
            default:
                return false;
        }
    }

    public static boolean isVidoPath(String path) {
        switch (FileHelper.getFormatName(path).toLowerCase()) {
            case "mkv":
            case "mp4":
            case "3gp":
            case "MPEG":
            case "mpeg":
            case "mov":
            case "m4v":
                return true;
            default:
                return false;
        }
    }
    public static String getFormatName(String path) {
        // The path must not be null. Without a dot the whole trimmed path is returned: "photo"
        // gives "photo", which matches no list.
        String[] s = path.trim().split("\\.");
        return s[s.length - 1];
    }
}
