/*
 * Fetches a warning list from an endpoint path given by the caller, sending the current user's id
 * when a user is present, and hands the raw reply to the listener. Failures produce a fixed
 * message, and canceled calls produce no callback.
 */
package com.obdevik.mian.model;

import com.welveto.base.Base_Activity;
import com.welveto.listener.MyListener;
import com.obdevik.ObdeVikApplication;
import com.obdevik.base.Base_URL;
import com.obdevik.utils.NetLog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class Model_Warning_List_Impl implements Model_Warning_List {

    @Override
    public void getWarningList(String path, final MyListener listener) {
        Map<String, String> map = new HashMap<>();
        if (ObdeVikApplication.getInstance().getUser_2() != null)
            map.put("user_id", ObdeVikApplication.getInstance().getUser_2().getId());
        NetLog.getLog(Base_URL.getUrl(path), map);
        // path goes straight into Base_URL.getUrl with no prefix, so the caller must pass the full
        // relative endpoint.
        OkGo.getInstance().get(Base_URL.getUrl(path)).params(map).tag(Base_Activity.class.getSimpleName()).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                listener.onSuccess(body);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (!call.isCanceled()) {
                    listener.onFailure("获取预警列表信息失败");
                }
            }
        });
    }
}
