/*
 * Immutable pair of an error code and message, fixed at construction, with no accessors.
 */
package com.welveto.json;

/**
 * A local error: a code and its message.
 */
public class ErrorBean {
    private final int code;
    private final String msg;

    public ErrorBean(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
