/*
 * One notice row: id, title, short text, sender, creation date and read flag.
 */
package com.obdevik.mian.bean;

/**
 * A notice in the tasks tab; is_read 1 means read.
 */
public class InformationListBean {
    private String id;
    private String title;
    private String shortContent;
    private String from_name;
    private String createDate;
    /**
     * An int, so it is 0 when absent. Fragment_News treats every value except 1 as unread and
     * marks the notice read on tap.
     */
    private int is_read;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getShortContent() {
        return shortContent;
    }

    public String getFrom_name() {
        return from_name;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getIs_read() {
        return is_read;
    }
}
