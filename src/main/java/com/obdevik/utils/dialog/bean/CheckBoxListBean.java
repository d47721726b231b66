/*
 * Holds the options of a list dialog as parsed JSON: an outer list of entries, each with an int id
 * and a title, exposed only through getters.
 */
package com.obdevik.utils.dialog.bean;

import java.util.List;

/**
 * The choices of a single-choice list dialog, read with Gson from {"list":[{"id":..,"title":..}]}.
 */
public class CheckBoxListBean {
    /**
     * Stays null when the JSON has no "list" key, so callers must check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
