// Stand-in for the NetEase CallKit UI (not served): a value, whether it succeeded, and a message.
package com.netease.yunxin.nertc.ui.base;

public class ResultInfo<T> {
    private final T value;
    private final boolean success;
    private final String msg;

    public ResultInfo(T value, boolean success, String msg) {
        this.value = value;
        this.success = success;
        this.msg = msg;
    }

    public ResultInfo(T value, boolean success) {
        this(value, success, null);
    }

    public T getValue() {
        return value;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
