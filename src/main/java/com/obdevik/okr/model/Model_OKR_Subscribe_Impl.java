/*
 * Wraps three subscription requests: two GETs that read data and one POST that removes a
 * subscription. Each method builds a fresh parameter map, logs it with the URL through
 * NetLog.getLog, sends it tagged with Base_Activity's simple name, and forwards the raw response
 * to the caller's MyListener. No state is shared between the methods.
 */
package com.obdevik.okr.model;

import com.welveto.base.Base_Activity;
import com.welveto.listener.MyListener;
import com.obdevik.base.Base_URL;
import com.obdevik.okr.bean.OKR_Subscribe_Bean;
import com.obdevik.utils.NetLog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class Model_OKR_Subscribe_Impl implements Model_OKR_Subscribe {

    /**
     * 获取OKR公开列表
     */
    @Override
    public void getSubscribe(String org_uid, final MyListener listener) {
        Map<String, String> params = new HashMap<>();
        // org_uid goes out exactly as given, with no fallback to the logged-in user.
        params.put("org_uid", org_uid);
        NetLog.getLog(Base_URL.getUrl("okr/subscribe/users"), params);
        OkGo.get(Base_URL.getUrl("okr/subscribe/users"))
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
                        if (!call.isCanceled()) {
                            // All three methods report the same fixed text, so the caller cannot
                            // tell from the message alone which request failed. Cancelled calls
                            // report nothing.
                            listener.onFailure("失败");
                        }
                    }
                });
    }

    /**
     * 取消订阅列表
     */
    @Override
    public void cancelSubscribe(String sub_org_uid, String pub_org_uid, final MyListener listener) {
        Map<String, String> params = new HashMap<>();
        // The two ids map to distinct keys, so argument order matters: swapping them sends a
        // different pair to okr/unsubscribe.
        params.put("sub_org_uid", sub_org_uid);
        params.put("pub_org_uid", pub_org_uid);
        NetLog.getLog(Base_URL.getUrl("okr/unsubscribe"), params);
        // This is the only POST in the class, so its fields travel in the form body rather than
        // the query string.
        OkGo.post(Base_URL.getUrl("okr/unsubscribe"))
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
                        if (!call.isCanceled()) {
                            listener.onFailure("失败");
                        }
                    }
                });
    }

    /**
     * 获取OKR集合
     */
    @Override
    public void getObjectivesByOrgUid(OKR_Subscribe_Bean.DataBean.UsersBean usersBean, String okr_type,
                                      String year, String user_id, final MyListener listener) {
        Map<String,String> params = new HashMap<>();
        // Only org_uid is read from usersBean, so usersBean must be non-null. A null org_uid field
        // is put into the map as it is.
        params.put("org_uid", usersBean.org_uid);
        params.put("okr_type",okr_type);
        params.put("year",year);
        // user_id is sent alongside org_uid as a separate value, and neither is checked against
        // the other.
        params.put("user_id",user_id);
        NetLog.getLog(Base_URL.getUrl("okr/objective/getObjectivesByOrgUid"), params);
        OkGo.get(Base_URL.getUrl("okr/objective/getObjectivesByOrgUid"))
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
                        if (!call.isCanceled()) {
                            listener.onFailure("失败");
                        }
                    }
                });
    }
}
