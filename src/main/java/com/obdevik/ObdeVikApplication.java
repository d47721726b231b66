/*
 * Sets up the process once in onCreate: the static context and instance, toasts, the IM kit and
 * its session hooks. The push SDK starts only once the first-start flag is cleared, and the HTTP
 * and object-store clients only once a user is stored. The signed-in user is cached in memory and
 * persisted as JSON, and setUser keeps both in step.
 */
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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.netease.nim.demo.DemoCache;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.uikit.api.NimUIKit;
import com.obdevik.login.bean.UserBean;
import com.obdevik.mian.bean.Event;
import com.welveto.utils.MyToast;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The application: the signed-in user, the first-start flag, the SDKs started after consent and
 * the HTTP and OSS clients set up after login.
 */
public class ObdeVikApplication extends Application {
    /**
     * Set in onCreate, which the platform runs before any activity, so the static helpers below
     * may use it from then on.
     */
    public static Context applicationContext;
    private static ObdeVikApplication instance;
    private static final Map<String, Activity> destroyActivities = new HashMap<>();
    /** A reply with status_code 403 means the login expired: MainActivity then asks the user to sign in again. */
    private static final Interceptor LOGIN_EXPIRED = chain -> {
        Response response = chain.proceed(chain.request());
        try {
            // peekBody copies at most 64 KiB without consuming the response, so the caller still
            // reads the full body. A longer body is cut off, fails to parse and is passed on
            // untouched.
            JSONObject reply = new JSONObject(response.peekBody(64 * 1024).string());
            // optInt returns 0 when status_code is absent, so only an explicit 403 posts the
            // event.
            if (reply.optInt("status_code") == 403) {
                EventBus.getDefault().post(new Event(reply.optString("message")));
            }
        } catch (JSONException notAnEnvelope) {
            // a page or a file
        }
        return response;
    };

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
        // The stored JSON is parsed only on the first call. Later calls return the cached object
        // until setUser replaces it.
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
        if (user == null) {
            // On sign-out, user_id is dropped from every later request.
            OkGo.getInstance().getCommonParams().remove("user_id");
        }
        // Putting null removes the key, so a later getUser_2 finds nothing. commit writes
        // synchronously, before setUser returns.
        cookie().edit().putString("ObdevikUserInfo", user == null ? null : new Gson().toJson(user)).commit();
    }

    private static SharedPreferences cookie() {
        return applicationContext.getSharedPreferences("EzsvsEngineerLocalCooke", MODE_PRIVATE);
    }

    private static SharedPreferences settings() {
        return applicationContext.getSharedPreferences("ObdevikSettings", MODE_PRIVATE);
    }

    /**
     * Defaults to true when the flag was never written, that is, on a fresh install.
     */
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

    /**
     * Every request carries the signed-in user's id and reports an expired login; the object-store
     * client for cloud-disk uploads is at the address of the setting oss_endpoint.
     */
    public void initHttp() {
        HttpParams params = new HttpParams();
        // This call needs a stored user, because getUser_2 must not return null here.
        params.put("user_id", getUser_2().getId());
        OkGo.getInstance().addCommonParams(params);
        // initHttp can run both at start and after a login. LOGIN_EXPIRED is one static instance,
        // so the membership check stops it being added twice.
        if (!OkGo.getInstance().getOkHttpClient().interceptors().contains(LOGIN_EXPIRED)) {
            OkGo.getInstance().addInterceptor(LOGIN_EXPIRED);
        }
        // Each call builds a new client and replaces the previous one. Its endpoint and
        // credentials come from string resources.
        mOssInstanse = new OSSClient(this, getString(R.string.oss_endpoint),
                new OSSPlainTextAKSKCredentialProvider(getString(R.string.oss_access_key_id), getString(R.string.oss_access_key_secret)),
                new ClientConfiguration());
    }

    public static void addDestroyActivity(Activity activity, String name) {
        // Keyed by name, so registering a second activity under the same name replaces the first.
        destroyActivities.put(name, activity);
    }
}
