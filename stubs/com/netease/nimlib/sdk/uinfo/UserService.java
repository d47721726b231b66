// Stand-in for the NetEase IM SDK (not served): in-memory user profiles. Every non-empty account
// exists on the stand-in server (a profile is made on first fetch); an empty one fails with 414.
// updateUserInfo changes the signed-in account's profile (1000 when nobody is signed in).
package com.netease.nimlib.sdk.uinfo;

import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.LocalFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UserService {
    private final Map<String, NimUserInfo> users = new LinkedHashMap<>();

    public synchronized NimUserInfo getUserInfo(String account) {
        return users.get(account);
    }

    public synchronized List<NimUserInfo> getAllUserInfo() {
        return new ArrayList<>(users.values());
    }

    public synchronized InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> result = new ArrayList<>();
        for (String account : accounts) {
            if (TextUtils.isEmpty(account)) {
                return LocalFuture.failed(414);
            }
            result.add(profile(account));
        }
        return LocalFuture.success(result);
    }

    public synchronized InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        String account = NIMClient.getService(AuthService.class).getAccount();
        if (account == null) {
            return LocalFuture.failed(1000);
        }
        NimUserInfo info = profile(account);
        if (fields.containsKey(UserInfoFieldEnum.AVATAR)) {
            info.setAvatar((String) fields.get(UserInfoFieldEnum.AVATAR));
        }
        return LocalFuture.success(null);
    }

    private NimUserInfo profile(String account) {
        NimUserInfo info = users.get(account);
        if (info == null) {
            info = new NimUserInfo(account);
            users.put(account, info);
        }
        return info;
    }
}
