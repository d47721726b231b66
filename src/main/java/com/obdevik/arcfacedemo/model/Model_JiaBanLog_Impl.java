/*
 * Fetches the logged-in user's overtime records with a GET to card/getOvertimeList, passing the
 * raw response string to the listener unparsed. The request is tagged with Base_Activity's simple
 * name, so it can be cancelled together with other requests carrying that tag.
 */
package com.obdevik.arcfacedemo.model;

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

public class Model_JiaBanLog_Impl implements Model_JiaBanLog {

    @Override
    public void getOvertimeList(final MyListener listener) {
        Map<String/* 参数名 */, String/* 参数值 */> params = new HashMap<String, String>();
        // getUser_2() must return a user here, otherwise a NullPointerException is thrown before
        // any request is sent.
        params.put("user_id", ObdeVikApplication.getInstance().getUser_2().getId());
        NetLog.getLog(Base_URL.getUrl("card/getOvertimeList"), params);
        OkGo.getInstance().get(Base_URL.getUrl("card/getOvertimeList")).params(params).tag(Base_Activity.class.getSimpleName()).
                execute(new StringCallback() {
                    //非图片
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        MyLog.gj("获取数据=" + s);
                        listener.onSuccess(s);
                    }

                    //当前请求错误的时候执行
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A cancelled call fires no listener callback at all, so callers must not
                        // wait on the listener after cancelling.
                        if (!call.isCanceled()) {
                            listener.onFailure("请求失败请重试！");
                        }

                    }
                });
    }
}
