// Stand-in for the NetEase CallKit UI (not served): the incoming-call notification's icon.
package com.netease.yunxin.nertc.ui;

public class CallKitNotificationConfig {
    public final int notificationIconRes;

    public CallKitNotificationConfig(int notificationIconRes) {
        this.notificationIconRes = notificationIconRes;
    }
}
