// Stand-in for the NetEase IM SDK (not served): team fields set at creation.
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
    /**
     * Only four fields exist in this stub, unlike the NIM SDK's TeamFieldEnum, which also has
     * fields such as Announcement and Introduce.
     */
    Name, BeInviteMode, MaxMemberCount, VerifyType
}
