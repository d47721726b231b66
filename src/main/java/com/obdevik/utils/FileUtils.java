/*
 * Static file helpers. They measure a file, give a fixed path for the saved picture, check a name
 * against a list of entries whose type is "file", and read an asset into one string.
 */
package com.obdevik.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.obdevik.cloud.bean.Cloud_MyCenter_Bean;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class FileUtils {

    private FileUtils() {
        // Throwing here stops instances being made even through reflection, so the class is used
        // only through its static members.
        throw new AssertionError();
    }

    public static final String FILE_EXTENSION_SEPARATOR = ".";

    public static long getFileSize(String fileSrc) {
        if (StringUtils.isBlank(fileSrc)) {
            // Returns -1 both for a blank path and for a path that is missing or is a directory,
            // so callers cannot tell these cases apart.
            return -1;
        }

        File file = new File(fileSrc);
        return (file.exists() && file.isFile() ? file.length() : -1);
    }


    public static File getSaveFile(Context context) {
        // Always the same name in internal storage, so each save replaces the previous picture.
        return new File(context.getFilesDir(), "pic.jpg");
    }

    /**
     * Scans the whole list without stopping early. A folder entry with the same name does not
     * count; only an entry of type "file" does.
     */
    public static boolean FileNameFind(List<Cloud_MyCenter_Bean.DataBean.ListBean> list, String fileName) {
        boolean isHave = false;
        for (Cloud_MyCenter_Bean.DataBean.ListBean item : list) {
            if (item.getType().equals("file")) {
                if (item.getName().equals(fileName)) {
                    isHave = true;
                }
            }
        }
        return isHave;
    }

    //读取本地assets资源文件
    public static String getJson(String fileName, Context context) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        try {
            //获取assets资源管理器
            AssetManager assetManager = context.getAssets();
            //通过管理器打开文件并读取
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            // readLine drops line terminators, so the lines are joined with no newlines in
            // between; this still works for JSON, where line breaks are whitespace.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            // On a read error the method returns whatever text was gathered before it, which is
            // empty if the asset could not be opened.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
