// Stand-in for the NetEase IM UIKit (not served): IM user profiles for the UI.
package com.netease.nim.uikit.api.model.user;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public interface UserInfoProvider {
    /** The cached profile, or null. */
    NimUserInfo getUserInfo(String account);

    void getUserInfoAsync(String account, SimpleCallback<NimUserInfo> callback);
}
