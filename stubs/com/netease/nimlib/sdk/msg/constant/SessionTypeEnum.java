// Stand-in for the NetEase IM SDK (not served): session kinds.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    /**
     * Only two kinds exist in this stub, unlike the NIM SDK's SessionTypeEnum, which also has
     * kinds such as System and ChatRoom.
     */
    P2P, Team
}
