/*
 * Holds the user's id, name, email, phone, surname label and IM account. No constructor or setter
 * assigns these fields, so they are filled reflectively by field name and stay null for any key
 * the reply lacks.
 */
package com.obdevik.login.bean;

/**
 * The signed-in user, as the login reply's data carries it.
 */
public class UserBean {
    private String id;
    private String name;
    private String email;
    private String user_phone;
    private String surname_lable;
    /**
     * Null when the reply has no yx_info, so check it before calling getAccid or getIm_token.
     */
    private YxInfoBean yx_info;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public String getSurname_lable() {
        return surname_lable;
    }

    public YxInfoBean getYx_info() {
        return yx_info;
    }

    /** The IM account and token. */
    public static class YxInfoBean {
        private String accid;
        private String im_token;

        public String getAccid() {
            return accid;
        }

        public String getIm_token() {
            return im_token;
        }
    }
}
