/*
 * Sends the requests behind creating an objective: the create call posts raw JSON, while the
 * invite list and the tips are fetched with GETs. Every method logs its URL and parameter map
 * through NetLog.getLog, tags the request with Base_Activity's simple name, and forwards the raw
 * response text to the caller's MyListener. The methods share no state and need no call order.
 */
package com.obdevik.okr.model;

import com.welveto.base.Base_Activity;
import com.welveto.listener.MyListener;
import com.obdevik.base.Base_URL;
import com.obdevik.utils.NetLog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Model_Object_Created_Impl implements Model_Object_Created {

    /**
     * 创建OKR，请求体为 JSON 字符串
     */
    @Override
    public void createdObjective(String objectiveJson, String type, final MyListener myListener) {
        // The map stays empty and is only handed to NetLog.getLog. The JSON body set below is what
        // gets sent.
        Map<String, String> params = new HashMap<>();
        NetLog.getLog(Base_URL.getUrl("okr/objective"), params);
        // The type argument is not added, so the server gets only what the JSON contains. The
        // charset in the media type makes OkHttp encode objectiveJson as UTF-8.
        OkGo.post(Base_URL.getUrl("okr/objective"))
                .tag(Base_Activity.class.getSimpleName())
                .requestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), objectiveJson))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        myListener.onSuccess(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (!call.isCanceled()) {
                            // A cancelled create reports nothing, so the caller sees neither
                            // success nor failure. Any other error gives the fixed text 失败.
                            myListener.onFailure("失败");
                        }
                    }
                });
    }

    /**
     * 获取可邀请列表
     */
    @Override
    public void getObjectiveInvited(String org_uid, String okr_type, String year, final MyListener myListener) {
        Map<String, String> params = new HashMap<>();
        // All three values go in the query string under fixed keys. The okr_type argument maps to
        // the key okr_type, even though the interface names it okr_types.
        params.put("org_uid", org_uid);
        params.put("year", year);
        params.put("okr_type", okr_type);
        NetLog.getLog(Base_URL.getUrl("okr/objective/invited"), params);
        // The tag is the same for every request in these models, so cancelling by it stops this
        // GET together with any other pending one.
        OkGo.get(Base_URL.getUrl("okr/objective/invited"))
                .tag(Base_Activity.class.getSimpleName())
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        myListener.onSuccess(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (!call.isCanceled()) {
                            myListener.onFailure("失败");
                        }
                    }
                });
    }

    /**
     * 获取技巧提示
     */
    @Override
    public void getTips(final MyListener myListener) {
        // getTips sends an empty parameter map, so the request is the bare okr/tips URL.
        Map<String, String> params = new HashMap<>();
        NetLog.getLog(Base_URL.getUrl("okr/tips"), params);
        OkGo.get(Base_URL.getUrl("okr/tips"))
                .tag(Base_Activity.class.getSimpleName())
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        myListener.onSuccess(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (!call.isCanceled()) {
                            myListener.onFailure("失败");
                        }
                    }
                });
    }

}
