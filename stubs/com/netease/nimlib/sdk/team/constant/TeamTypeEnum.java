// Stand-in for the NetEase IM SDK (not served): team kinds.
package com.netease.nimlib.sdk.team.constant;

public enum TeamTypeEnum {
    Normal, Advanced
}
