// Stand-in for the Getui push SDK (not served): the result of binding an alias.
package com.igexin.sdk.message;

import com.igexin.sdk.PushConsts;

public class BindAliasCmdMessage extends GTCmdMessage {
    private final String sn;
    private final String code;

    public BindAliasCmdMessage(String appid, String sn, String code) {
        super(appid, PushConsts.BIND_ALIAS_RESULT);
        this.sn = sn;
        this.code = code;
    }

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}
