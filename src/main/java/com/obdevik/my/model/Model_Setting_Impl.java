/*
 * Sends the logout and version-check GET requests through OkGo and relays each outcome to a
 * MyListener. Both methods log the URL and their parameter map with NetLog and tag the request
 * with Base_Activity's simple name. A successful body is passed on unchanged, and unless the call
 * was cancelled, an error reports one fixed failure message. Neither method reads the current user
 * or keeps state.
 */
package com.obdevik.my.model;

import com.welveto.base.Base_Activity;
import com.welveto.listener.MyListener;
import com.welveto.utils.MyLog;
import com.obdevik.base.Base_URL;
import com.obdevik.utils.NetLog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class Model_Setting_Impl implements Model_Setting {

    @Override
    public void logout(final MyListener myLisnter) {
        // This empty map is only logged. The logout GET itself carries only the common user_id.
        Map<String, String> params = new HashMap<>();
        NetLog.getLog(Base_URL.getUrl("logout"), params);
        OkGo.getInstance();
        // Unlike getVersion, this request has no params call, so it goes out with no parameters of
        // its own.
        OkGo.get(Base_URL.getUrl("logout"))
                .tag(Base_Activity.class.getSimpleName())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        MyLog.gj("获取数据=" + s);
                        myLisnter.onSuccess(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A cancelled logout produces no callback at all, so the caller gets no
                        // result for it.
                        if (!call.isCanceled())
                            myLisnter.onFailure("退出登录失败");
                    }
                });
    }
    @Override
    public void getVersion(final MyListener myLisnter) {
        Map<String, String> params = new HashMap<>();
        // The platform value is fixed to Android, and nothing else in this request identifies the
        // installed build.
        params.put("type","Android");
        NetLog.getLog(Base_URL.getUrl("getVersion"), params);
        OkGo.getInstance();
        OkGo.get(Base_URL.getUrl("getVersion"))
                .tag(Base_Activity.class.getSimpleName())
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        MyLog.gj("获取数据=" + s);
                        myLisnter.onSuccess(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (!call.isCanceled())
                            myLisnter.onFailure("退出登录失败");
                    }
                });
    }
}
