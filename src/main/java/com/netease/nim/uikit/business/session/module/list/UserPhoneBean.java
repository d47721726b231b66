/*
 * Gson fills this from the reply JSON. data stays null when the reply has no data object.
 */
package com.netease.nim.uikit.business.session.module.list;

/**
 * Reply of yx/userPhone: the account's phone number and the one the user set.
 */
public class UserPhoneBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Both numbers stay as strings, exactly as sent.
     */
    public static class DataBean {
        private String tel_phone;
        private String user_phone;

        public String getTel_phone() {
            return tel_phone;
        }

        public String getUser_phone() {
            return user_phone;
        }
    }
}
