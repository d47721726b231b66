/*
 * Holds one overtime record read from the server; both times stay plain strings, exactly as
 * received, with no parsing.
 */
package com.obdevik.arcfacedemo.bean;

/**
 * One overtime record from card/getOvertimeList: sign-in and sign-out times as shown.
 */
public class OvertimeListBean {
    private String on_datetime;
    private String off_datetime;

    public String getOn_datetime() {
        return on_datetime;
    }

    public String getOff_datetime() {
        return off_datetime;
    }
}
