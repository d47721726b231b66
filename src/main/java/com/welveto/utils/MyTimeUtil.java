/*
 * Reformats a date string into another pattern and keeps the input when it cannot be read as a
 * date.
 */
package com.welveto.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class MyTimeUtil {
    /**
     * Formats a date given as "yyyy-MM-dd" (optionally followed by a time) with pattern; text
     * that is no such date comes back unchanged.
     */
    public static String formatData(String pattern, String time) {
        // Null input gives an empty string rather than null.
        if (time == null) {
            return "";
        }
        try {
            // parse reads only the leading year-month-day, so any trailing time is ignored and the
            // output is at day precision.
            return new SimpleDateFormat(pattern, Locale.getDefault())
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }
}
