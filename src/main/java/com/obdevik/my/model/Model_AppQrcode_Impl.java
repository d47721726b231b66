/*
 * Requests the signed-in user's invite QR code with one GET carrying user_id, logging the request
 * first. It hands the reply body to the listener unparsed, or a fixed failure message.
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

/**
 * The invite QR code of the signed-in user (user/appQrcode); the raw reply goes to the listener.
 */
public class Model_AppQrcode_Impl implements Model_AppQrcode {
    @Override
    public void getAppQrcode(final MyListener myListener) {
        Map<String, String> params = new HashMap<>();
        // The id comes from the application's current user, so a user must be signed in before
        // this call.
        params.put("user_id", ObdeVikApplication.getInstance().getUser_2().getId());
        NetLog.getLog(Base_URL.getUrl("user/appQrcode"), params);
        OkGo.getInstance();
        // The tag is Base_Activity's simple name, shared with any other request tagged the same
        // way, so one cancel by that tag stops them together.
        OkGo.get(Base_URL.getUrl("user/appQrcode"))
                .params(params)
                .tag(Base_Activity.class.getSimpleName())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        MyLog.gj("获取数据=" + s);
                        myListener.onSuccess(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A cancelled request is not reported at all; any other failure gives the
                        // same text whatever the exception was.
                        if (!call.isCanceled())
                            myListener.onFailure("服务器异常");
                    }
                });
    }
}
