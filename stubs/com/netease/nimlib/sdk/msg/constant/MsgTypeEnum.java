// Stand-in for the NetEase IM SDK (not served): message kinds.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    /**
     * Only four kinds exist in this stub, unlike the NIM SDK's MsgTypeEnum, which also has text,
     * audio, video and location.
     */
    tip, image, file, custom
}
