/*
 * A plain holder for one category; count is an int and stays 0 when omitted.
 */
package com.obdevik.mian.bean;

/**
 * A message category of the tasks tab: its name, latest title, icon name, unread count and the
 * path of its page.
 */
public class TaskTypeBean {
    private String title;
    /**
     * Fragment_News compares this with "预警" to choose the warning list over a web page.
     */
    private String name;
    private String icon;
    private int count;
    /**
     * Passed to the presenter's appOpen, or as the warning list's "url" extra.
     */
    private String url;

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getCount() {
        return count;
    }

    public String getUrl() {
        return url;
    }
}
