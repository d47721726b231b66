/*
 * Sends the requests used when editing an objective: updating it from raw JSON, deleting it or one
 * of its KRs, and fetching the invite list and tips. Each method builds its parameters, passes the
 * URL and parameters to NetLog.getLog, sends the request tagged with Base_Activity's simple name,
 * and forwards the raw response text to the caller's MyListener. getObjectiveInvited and getTips
 * send the same requests as the ones in Model_Object_Created_Impl. The methods share no state and
 * can be called in any order.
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

public class Model_Object_Editor_Impl implements Model_Object_Editor {

    /**
     * 获取可邀请列表
     */
    @Override
    public void getObjectiveInvited(String org_uid, String okr_type, String year, final MyListener myListener) {
        Map<String, String> params = new HashMap<>();
        // The okr_type argument is sent under the key okr_type, and year and org_uid go out as
        // given, with no check.
        params.put("org_uid", org_uid);
        params.put("year", year);
        params.put("okr_type", okr_type);
        NetLog.getLog(Base_URL.getUrl("okr/objective/invited"), params);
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
                            // Cancelled requests end without any listener call. Every other error
                            // gives onFailure with the fixed text 失败 and drops the exception.
                            myListener.onFailure("失败");
                        }
                    }
                });
    }

    /**
     * 删除KR
     */
    @Override
    public void postDelte(String org_uid, String krId, int index, final MyListener listener) {
        Map<String, String> params = new HashMap<>();
        // Only org_uid and kr_id are posted as form fields, so the server identifies the KR by
        // kr_id alone.
        params.put("org_uid", org_uid);
        params.put("kr_id", krId);

        NetLog.getLog(Base_URL.getUrl("okr/objective/kr/delete"), params);
        // POST params travel in the form body, so the KR and objective ids are not put in the URL.
        OkGo.post(Base_URL.getUrl("okr/objective/kr/delete"))
                .tag(Base_Activity.class.getSimpleName())
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // onSuccess fires for any response OkGo treats as successful, and the
                        // listener gets the raw text whatever status the body reports.
                        listener.onSuccess(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (!call.isCanceled()) {
                            listener.onFailure("失败");
                        }
                    }
                });
    }

    /**
     * 删除目标
     */
    @Override
    public void getObjectDelete(String org_uid, String id, final MyListener myListener) {
        Map<String, String> params = new HashMap<>();
        params.put("org_uid", org_uid);
        // The objective is identified by the key id, not obj_id as in the alignment requests, and
        // deletion is a POST to its own delete path.
        params.put("id", id);
        NetLog.getLog(Base_URL.getUrl("okr/objective/delete"), params);
        OkGo.post(Base_URL.getUrl("okr/objective/delete"))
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
     * 修改OKR，请求体为 JSON 字符串
     */
    @Override
    public void createdObjective(String objectiveJson, final MyListener myListener) {
        // This map is never filled and is only logged. The update itself is carried entirely by
        // the JSON body.
        Map<String, String> params = new HashMap<>();
        NetLog.getLog(Base_URL.getUrl("okr/objective/update"), params);
        // The charset in the media type makes OkHttp encode objectiveJson as UTF-8.
        OkGo.post(Base_URL.getUrl("okr/objective/update"))
                .tag(Base_Activity.class.getSimpleName())
                .requestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), objectiveJson))
                .execute(new StringCallback() {
                    // The server's reply is passed on unparsed, so the caller must decide from its
                    // content whether the update succeeded.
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
        // No parameters are sent, so the tips request is the same for every objective.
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
