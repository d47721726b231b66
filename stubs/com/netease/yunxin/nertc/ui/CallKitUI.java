// Stand-in for the NetEase CallKit UI (not served; the call screens and the RTC engine are device
// UI and media): init keeps the options, which getOptions hands back (tests drive the contact
// selector through them). No call is placed and no token is fetched.
package com.netease.yunxin.nertc.ui;

import android.content.Context;

public class CallKitUI {
    private static CallKitUIOptions options;

    public static void init(Context context, CallKitUIOptions callKitUIOptions) {
        options = callKitUIOptions;
    }

    public static CallKitUIOptions getOptions() {
        return options;
    }
}
