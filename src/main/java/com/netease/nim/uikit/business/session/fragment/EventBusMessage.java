/*
 * Immutable carrier of one string, fixed at construction and read through its getter.
 */
package com.netease.nim.uikit.business.session.fragment;

public class EventBusMessage {
    private String messgae;




    public EventBusMessage(String messgae) {
        this.messgae = messgae;
    }
    public String getMessgae() {
        return messgae;
    }

}
