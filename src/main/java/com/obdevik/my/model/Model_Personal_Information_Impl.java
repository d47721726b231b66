/*
 * Issues two OkGo GET requests for user information and forwards their outcome to a MyListener.
 * Each call fills a parameter map, logs it with the resolved URL through NetLog, then sends it
 * tagged with Base_Activity's simple name. On success the raw body is passed on unchanged, and a
 * non-cancelled error reports a fixed server-error message. The class holds no state.
 */
package com.obdevik.my.model;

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

public class Model_Personal_Information_Impl implements Model_Personal_Information {
    /**
     * url is a path resolved by Base_URL.getUrl, so callers pick the endpoint; relation_id and the
     * current user's id go along as query parameters.
     */
    @Override
    public void getUserBaseInfo(String url, String relation_id, final MyListener myListener) {
        Map<String, String> params = new HashMap<>();
        params.put("relation_id", relation_id);
        params.put("user_id", ObdeVikApplication.getInstance().getUser_2().getId());
        NetLog.getLog(Base_URL.getUrl(url), params);
        OkGo.getInstance();
        OkGo.get(Base_URL.getUrl(url))
                .params(params)
                .tag(Base_Activity.class.getSimpleName())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                    MyLog.gj("获取数据=" +s);
                        myListener.onSuccess(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A cancelled call stays silent, leaving the listener without any
                        // callback.
                        if (!call.isCanceled())
                            myListener.onFailure("服务器异常");
                    }
                });
    }

    @Override
    public void getSystemUser(String version, final MyListener myListener) {
        Map<String, String> params=new  HashMap<>();
        params.put("version",version);
        // The version comes from the caller unchanged; only the client value is fixed.
        params.put("client","android");
        NetLog.getLog(Base_URL.getUrl("system/getSystemUser"),params);
        OkGo.getInstance();
        OkGo.get(Base_URL.getUrl("system/getSystemUser"))
                .tag(Base_Activity.class.getSimpleName())
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                    MyLog.gj("获取数据=" +s);
                        myListener.onSuccess(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (!call.isCanceled())
                            myListener.onFailure("服务器异常");
                    }
                });
    }
}
