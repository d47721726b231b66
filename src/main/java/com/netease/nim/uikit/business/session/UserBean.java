/*
 * Gson fills only id, and any other keys in the stored JSON are ignored.
 */
package com.netease.nim.uikit.business.session;

/**
 * The signed-in user as the notice card reads it from the stored login JSON: only its id.
 */
public class UserBean {
    private String id;

    public String getId() {
        return id;
    }
}
