/*
 * Fetches the to-align list with one GET and hands the raw response text to the caller's
 * MyListener. The org_uid argument is not read. The request carries the logged-in user's id
 * instead, or no org_uid at all when getUser_2() returns null.
 */
package com.obdevik.okr.model;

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

public class Model_Activity_OKR_List_Impl implements Model_Activity_OKR_List{
    /**
     * 获取待对齐列表，使用当前登录用户的 org_uid
     */
    @Override
    public void getToAlign(String org_uid, final MyListener listener) {
        Map<String, String> params = new HashMap<>();
        // With no logged-in user, the GET goes out with an empty parameter map rather than failing
        // here.
        if (ObdeVikApplication.getInstance().getUser_2() != null){
            params.put("org_uid", ObdeVikApplication.getInstance().getUser_2().getId());
        }
        NetLog.getLog(Base_URL.getUrl("okr/aligment/toAlign"), params);
        OkGo.get(Base_URL.getUrl("okr/aligment/toAlign"))
                .params(params)
                .tag(Base_Activity.class.getSimpleName())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        listener.onSuccess(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Cancelled calls end silently: the listener gets neither onSuccess nor
                        // onFailure, so callers must not wait on a callback after cancelling.
                        if (!call.isCanceled()) {
                            listener.onFailure("获取公告列表信息失败");
                        }
                    }
                });
    }
}
