/*
 * Validators that match whole strings against precompiled patterns; null input always returns
 * false.
 */
package com.welveto.utils;

import java.util.regex.Pattern;

/**
 * Input formats of the login and password screens.
 */
public class MyRegexTool {
    /** 6-18 letters and digits. */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,18}$");
    /** Mainland mobile number. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+$");

    /**
     * "abc123" passes, while "abc12" (five characters) and "abc_123" (underscore) both fail.
     */
    public static boolean regexPassWord(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * Exactly 11 digits, the first 1 and the second from 3 to 9.
     */
    public static boolean regexPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean regexEmailAddress(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
