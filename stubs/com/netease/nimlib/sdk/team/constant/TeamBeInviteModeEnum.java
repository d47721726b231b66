// Stand-in for the NetEase IM SDK (not served): whether an invitee must agree.
package com.netease.nimlib.sdk.team.constant;

public enum TeamBeInviteModeEnum {
    NeedAuth, NoAuth
}
