/*
 * Runs the profile page's five network calls through OkGo and forwards each raw response body to
 * the caller's listener. shareApp, getUserBaseInfo and logOut attach no parameters of their own
 * and only log an empty map. getPunchCard adds the current user's id, and refreshQrCodeStatus adds
 * the sign key. shareApp reports failure even after a cancel, while the other four make no
 * callback when the call was cancelled. refreshQrCodeStatus sends the same request as the one in
 * Model_Main_Impl.
 */
package com.obdevik.mian.model;

import com.welveto.base.Base_Activity;
import com.welveto.listener.MyListener;
import com.welveto.utils.MyLog;
import com.obdevik.ObdeVikApplication;
import com.obdevik.base.Base_URL;
import com.obdevik.utils.NetLog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

//我的页面
public class Model_Mycenter_Impl implements Model_Mycenter {

    //分享
    @Override
    public void shareApp(final MyListener listener) {
        // The empty map only goes to NetLog; the request carries only the common user_id (initHttp).
        Map<String, String> params = new HashMap<>();
        NetLog.getLog(Base_URL.getUrl("shareApp"), params);

        OkGo.<String>get(Base_URL.getUrl("shareApp"))
                .tag(Base_Activity.class.getSimpleName())
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String body, Call call, Response response) {

                        // The full share response is written to the log before it is handed on.
                        MyLog.gj("分享="+body);
                        listener.onSuccess(body);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (!call.isCanceled()) {
                            MyLog.e("分享失败", e.toString());
                        }
                        // Runs for every error, including a cancelled call, after the optional log
                        // line above.
                        listener.onFailure("分享失败");
                    }

                });
    }
    //获取基础信息方法
    @Override
    public void getUserBaseInfo(final MyListener myListener) {
        // Like shareApp, the map is only logged and the GET carries only the common user_id.
        Map<String, String> params = new HashMap<>();
        NetLog.getLog(Base_URL.getUrl("userInfo"), params);
        OkGo.<String>get(Base_URL.getUrl("userInfo"))
                .tag(Base_Activity.class.getSimpleName())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        MyLog.gj("获取数据="+body);
                        myListener.onSuccess(body);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A cancelled call ends with no callback, so the listener may never hear
                        // back.
                        if (!call.isCanceled()) {
                            myListener.onFailure("服务器异常");
                        }
                    }
                });
    }
    //获取打卡卡片方法
    @Override
    public void getPunchCard(final MyListener myListener) {
        Map<String, String> params = new HashMap<>();
        // getId() is a String here, so String.valueOf turns a null id into the text "null" instead
        // of failing. getUser_2() itself must still be non-null.
        params.put("user_id", String.valueOf(ObdeVikApplication.getInstance().getUser_2().getId()));
        NetLog.getLog(Base_URL.getUrl("card/getPunchCard"), params);
        OkGo.<String>get(Base_URL.getUrl("card/getPunchCard"))
                .tag(Base_Activity.class.getSimpleName())
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        MyLog.gj("获取数据="+body);
                        myListener.onSuccess(body);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (!call.isCanceled()) {
                            myListener.onFailure("服务器异常");
                        }
                    }
                });
    }
    //扫码方法
    @Override
    public void refreshQrCodeStatus(String signkey, final MyListener myListener) {
        Map<String, String> params = new HashMap<>();
        // Same request as Model_Main_Impl.refreshQrCodeStatus: only sign_key is sent.
        params.put("sign_key",signkey);
        NetLog.getLog(Base_URL.getUrl("refreshQrCodeStatus"), params);

        OkGo.<String>get(Base_URL.getUrl("refreshQrCodeStatus"))
                .params(params)
                .tag(Base_Activity.class.getSimpleName())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        myListener.onSuccess(body);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (!call.isCanceled()) {
                            myListener.onFailure("请求失败");
                        }
                    }
                });
    }
    //退出登录
    @Override
    public void logOut( final MyListener myListener){
        // The map stays empty and is only logged; the POST below carries no form fields of its
        // own.
        Map<String, String> params = new HashMap<>();

        NetLog.getLog(Base_URL.getUrl("logout"), params);
        // This method clears no local user state; the listener only receives the server's response
        // body.
        OkGo.<String>post(Base_URL.getUrl("logout"))
                .tag(Base_Activity.class.getSimpleName())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        myListener.onSuccess(body);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // As in the other methods here, a cancelled logout makes no callback.
                        if (!call.isCanceled()) {
                            myListener.onFailure("请求失败");
                        }
                    }
                });
    }
}
