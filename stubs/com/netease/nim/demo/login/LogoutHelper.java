// Stand-in for the NetEase IM demo module (not served): signs out of IM.
package com.netease.nim.demo.login;

import com.netease.nim.demo.DemoCache;
import com.netease.nim.uikit.api.NimUIKit;

public class LogoutHelper {
    public static void logout() {
        NimUIKit.logout();
        DemoCache.setAccount(null);
    }
}
