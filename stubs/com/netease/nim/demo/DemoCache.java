// Stand-in for the NetEase IM demo module (not served): app-wide IM state.
package com.netease.nim.demo;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

public class DemoCache {
    private static Context context;
    private static String account;
    private static StatusBarNotificationConfig notificationConfig;

    public static void setContext(Context appContext) {
        context = appContext.getApplicationContext();
    }

    /** The application context (falls back to the UI kit's). */
    public static Context getContext() {
        return context != null ? context : NimUIKit.getContext();
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        if (notificationConfig == null) {
            notificationConfig = new StatusBarNotificationConfig();
        }
        return notificationConfig;
    }
}
