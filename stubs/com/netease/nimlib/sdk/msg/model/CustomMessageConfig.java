// Stand-in for the NetEase IM SDK (not served): per-message switches.
package com.netease.nimlib.sdk.msg.model;

public class CustomMessageConfig {
    public boolean enableUnreadCount = true;
}
