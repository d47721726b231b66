// Stand-in for the NetEase IM SDK (not served): user profile fields.
package com.netease.nimlib.sdk.uinfo.constant;

public enum UserInfoFieldEnum {
    /**
     * Only the avatar field exists in this stub, unlike the NIM SDK's UserInfoFieldEnum, which
     * also has Name, SIGNATURE and GENDER.
     */
    AVATAR
}
