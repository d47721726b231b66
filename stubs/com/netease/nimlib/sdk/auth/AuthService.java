// Stand-in for the NetEase IM SDK (not served): sign-in. Any non-empty account and token sign in;
// an empty one fails with 302 (wrong account or token).
package com.netease.nimlib.sdk.auth;

import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.LocalFuture;

public class AuthService {
    private LoginInfo loginInfo;

    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            return LocalFuture.failed(302);
        }
        loginInfo = info;
        return LocalFuture.success(info);
    }

    public void logout() {
        loginInfo = null;
    }

    /** The signed-in account, or null. */
    public String getAccount() {
        return loginInfo == null ? null : loginInfo.getAccount();
    }
}
