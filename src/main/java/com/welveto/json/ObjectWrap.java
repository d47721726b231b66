/*
 * Response envelope that Gson fills by field name, with data decoded as a single T; status has no
 * accessor and data can only be read.
 */
package com.welveto.json;

/**
 * The server's envelope {"status":..,"status_code":..,"message":..,"data":{..}} with an object payload.
 */
public class ObjectWrap<T> {
    private String status;
    private int status_code;
    private String message;
    /**
     * data stays null when the response JSON has no data member.
     */
    private T data;

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }
}
