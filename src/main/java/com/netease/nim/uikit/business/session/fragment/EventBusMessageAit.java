/*
 * Immutable carrier holding a single string set once in the constructor.
 */
package com.netease.nim.uikit.business.session.fragment;

public class EventBusMessageAit {
    private String messgae;

    public EventBusMessageAit(String messgae) {
        this.messgae = messgae;
    }
    public String getMessgae() {
        return messgae;
    }
}
