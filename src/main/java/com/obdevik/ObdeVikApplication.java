package com.obdevik;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.netease.nim.demo.DemoCache;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.uikit.api.NimUIKit;
import com.obdevik.login.bean.UserBean;
import com.welveto.utils.MyToast;

import java.util.HashMap;
import java.util.Map;

/**
 * The application: the signed-in user, the first-start flag, the SDKs started after consent and
 * the OSS client started after login.
 */
public class ObdeVikApplication extends Application {
    public static Context applicationContext;
    private static ObdeVikApplication instance;
    private static final Map<String, Activity> destroyActivities = new HashMap<>();

    public OSS mOssInstanse;
    private UserBean user;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        applicationContext = this;
        MyToast.init(this);
        // The IM kit starts with the process; its custom cards and chat actions register here.
        DemoCache.setContext(this);
        NimUIKit.init(this);
        SessionHelper.init();
        // Consent was given on an earlier start: the SDKs start at once.
        if (!isFirst()) {
            initAll();
        }
        // A user signed in on an earlier start needs the client that login would have started.
        if (getUser_2() != null) {
            initHttp();
        }
    }

    public static ObdeVikApplication getInstance() {
        return instance;
    }

    /** The signed-in user, kept as JSON under "ObdevikUserInfo" in the "EzsvsEngineerLocalCooke" preferences. */
    public UserBean getUser_2() {
        if (user == null) {
            String json = cookie().getString("ObdevikUserInfo", null);
            if (!TextUtils.isEmpty(json)) {
                user = new Gson().fromJson(json, UserBean.class);
            }
        }
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
        cookie().edit().putString("ObdevikUserInfo", user == null ? null : new Gson().toJson(user)).commit();
    }

    private static SharedPreferences cookie() {
        return applicationContext.getSharedPreferences("EzsvsEngineerLocalCooke", MODE_PRIVATE);
    }

    private static SharedPreferences settings() {
        return applicationContext.getSharedPreferences("ObdevikSettings", MODE_PRIVATE);
    }

    public static boolean isFirst() {
        return settings().getBoolean("isFirst", true);
    }

    public static void setFirst() {
        settings().edit().putBoolean("isFirst", false).commit();
    }

    /** The SDKs that may start only after the user agreed to the privacy policy. */
    public static void initAll() {
        PushManager.getInstance().initialize(applicationContext);
    }

    /** The object-store client for cloud-disk uploads, at the address of the setting oss_endpoint. */
    public void initHttp() {
        mOssInstanse = new OSSClient(this, getString(R.string.oss_endpoint),
                new OSSPlainTextAKSKCredentialProvider(getString(R.string.oss_access_key_id), getString(R.string.oss_access_key_secret)),
                new ClientConfiguration());
    }

    public static void addDestroyActivity(Activity activity, String name) {
        destroyActivities.put(name, activity);
    }
}
