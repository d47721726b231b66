// Stand-in for the NetEase IM SDK (not served): online status; the kick-out and refusal states
// are the ones the SDK will not log back in from.
package com.netease.nimlib.sdk;

public enum StatusCode {
    /**
     * Only seven states exist in this stub, unlike the NIM SDK's StatusCode, which also has states
     * such as CONNECTING and LOGINING.
     */
    UNLOGIN, LOGINED, NET_BROKEN, KICKOUT, KICK_BY_OTHER_CLIENT, FORBIDDEN, PWD_ERROR;

    public boolean wontAutoLogin() {
        return this == KICKOUT || this == KICK_BY_OTHER_CLIENT || this == FORBIDDEN || this == PWD_ERROR;
    }
}
