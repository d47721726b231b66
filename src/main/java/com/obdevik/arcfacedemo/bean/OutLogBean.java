/*
 * Holds one field-work punch record as parsed from the server reply.
 */
package com.obdevik.arcfacedemo.bean;

/**
 * One field-work punch from card/getOutCardList; datetime is in epoch seconds.
 */
public class OutLogBean {
    private String datetime;

    public String getDatetime() {
        return datetime;
    }
}
