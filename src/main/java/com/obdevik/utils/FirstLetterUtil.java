/*
 * Builds a string with one letter for each character of the name, looking each character up on its
 * own with the Pinyin library.
 */
package com.obdevik.utils;

import com.github.promeg.pinyinhelper.Pinyin;

/**
 * The pinyin initials of a name, one letter a character, lower case: "张三" gives "zs".
 * Characters that are not Chinese are kept as they are.
 */
public class FirstLetterUtil {
    public static String getFirstLetter(String name) {
        if (name == null) {
            // Null gives an empty string; an empty name also gives one, because the loop never
            // runs.
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            String py = Pinyin.toPinyin(name.substring(i, i + 1), "");
            sb.append(py.isEmpty() ? name.charAt(i) : Character.toLowerCase(py.charAt(0)));
        }
        return sb.toString();
    }
}
