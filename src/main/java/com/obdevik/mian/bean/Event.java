/*
 * Carries one message string, fixed at construction, with no setter.
 */
package com.obdevik.mian.bean;

/**
 * Posted on EventBus when the session must end (e.g. the server no longer accepts the login);
 * MainActivity shows its message and sends the user to sign in again.
 */
public class Event {
    private String messgae;

    public Event(String messgae) {
        this.messgae = messgae;
    }

    public String getMessgae() {
        return messgae;
    }
}
