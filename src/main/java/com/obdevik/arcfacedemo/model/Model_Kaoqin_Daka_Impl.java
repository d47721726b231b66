/*
 * Wraps the attendance endpoints: location lookup, overtime location lookup, attendance
 * submission, an app-open ping to a system/ page and an overtime reset. Each method builds a
 * parameter map, logs the URL and parameters through NetLog, sends the request asynchronously
 * through OkGo tagged with Base_Activity's simple name, and hands the raw response string to the
 * listener. The methods differ in failure handling: the two card lookups and the submission stay
 * silent on a cancelled call, while appOpen and resetOvertimeCard report failure even then and
 * only skip the error log.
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

public class Model_Kaoqin_Daka_Impl implements Model_Kaoqin_Daka {


    @Override
    public void getLocationInfo(final MyListener listener) {

        Map<String/* 参数名 */, String/* 参数值 */> params = new HashMap<String, String>();
        // Unlike appOpen and resetOvertimeCard, the id is put without a null check, and
        // getUser_2() itself must not be null.
        params.put("user_id", ObdeVikApplication.getInstance().getUser_2().getId());
        NetLog.getLog(Base_URL.getUrl("card/getLocationInfo"), params);
        // A GET, so the params travel in the query string.
        OkGo.getInstance().get(Base_URL.getUrl("card/getLocationInfo")).params(params).tag(Base_Activity.class.getSimpleName()).
                execute(new StringCallback() {
                    //非图片
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The body is logged and forwarded as is; parsing it is left to the
                        // listener.
                        MyLog.gj("获取数据=" + s);
                        listener.onSuccess(s);
                    }

                    //当前请求错误的时候执行
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // super.onError runs the callback's default error handling before the
                        // listener is told.
                        super.onError(call, response, e);
                        // On cancellation the listener gets no callback.
                        if (!call.isCanceled()) {
                            listener.onFailure("请求失败请重试！");
                        }

                    }
                });
    }

    @Override
    public void getLocationOvertimeCard(final MyListener listener) {
        Map<String/* 参数名 */, String/* 参数值 */> params = new HashMap<String, String>();
        params.put("user_id", ObdeVikApplication.getInstance().getUser_2().getId());
        NetLog.getLog(Base_URL.getUrl("card/getLocationOvertimeCard"), params);
        // Same request shape as getLocationInfo; only the endpoint differs.
        OkGo.getInstance().get(Base_URL.getUrl("card/getLocationOvertimeCard")).params(params).tag(Base_Activity.class.getSimpleName()).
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
                        if (!call.isCanceled()) {
                            listener.onFailure("请求失败请重试！");
                        }

                    }
                });
    }

    @Override
    public void submitAttendenceRecord(String address, String post_id, String longitude, String latitude,
                                       String post_name, String department_id, String range, String time,
                                       String type, String department_name, String name, final MyListener listener) {
        // The name argument is sent under the key user_name, while user_id comes from the
        // logged-in user rather than from the arguments.
        Map<String/* 参数名 */, String/* 参数值 */> params = new HashMap<String, String>();
        params.put("address", address);
        params.put("post_id", post_id);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("post_name", post_name);
        params.put("department_id", department_id);
        params.put("range", range);
        params.put("user_id", ObdeVikApplication.getInstance().getUser_2().getId());
        params.put("type", type);
        params.put("department_name", department_name);
        params.put("user_name", name);

        NetLog.getLog(Base_URL.getUrl("card/submitAttendenceRecord"), params);
        // A POST, so OkGo sends these params as a form body instead of a query string.
        OkGo.getInstance().post(Base_URL.getUrl("card/submitAttendenceRecord")).params(params).tag(Base_Activity.class.getSimpleName()).
                execute(new StringCallback() {
                    //非图片
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        MyLog.gj("获取数据=" + s);
                        listener.onSuccess(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (!call.isCanceled()) {
                            // Reports a server-error message rather than the retry message the
                            // lookups use, and nothing when cancelled.
                            listener.onFailure("服务器异常");
                        }
                    }
                });
    }

    /**
     * page is a path segment appended after "system/".
     */
    @Override
    public void appOpen(String page, final MyListener listener) {
        Map<String/* 参数名 */, String/* 参数值 */> params = new HashMap<String, String>();
        // user_id is optional here: with no id the request still goes out carrying only source,
        // though getUser_2() must still return a user.
        if (ObdeVikApplication.getInstance().getUser_2().getId() != null) {
            params.put("user_id", ObdeVikApplication.getInstance().getUser_2().getId());
        }
        params.put("source", "2");
        // The same system/ path is built for the log and for the request, so both show the URL
        // actually called.
        NetLog.getLog(Base_URL.getUrl("system/" + page), params);

        //以参数字符串的形式发送
        OkGo.getInstance().get(Base_URL.getUrl("system/" + page)).params(params).tag
                (Base_Activity.class.getSimpleName()).
                execute(new StringCallback() {
                    //字符串
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        MyLog.gj("asdffg=" + s);
                        listener.onSuccess(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Only the log line depends on cancellation.
                        if (!call.isCanceled()) {
                            MyLog.e("请求失败", e.toString());
                        }
                        // Failure is reported even for a cancelled call, unlike the card lookups
                        // above.
                        listener.onFailure("请求失败");
                    }
                });
    }

    @Override
    public void resetOvertimeCard(final MyListener listener) {
        Map<String/* 参数名 */, String/* 参数值 */> params = new HashMap<String, String>();
        // Same optional user_id rule as appOpen; it is the only parameter of this POST.
        if (ObdeVikApplication.getInstance().getUser_2().getId() != null) {
            params.put("user_id", ObdeVikApplication.getInstance().getUser_2().getId());
        }
        NetLog.getLog(Base_URL.getUrl("card/resetOvertimeCard"), params);
        OkGo.getInstance().post(Base_URL.getUrl("card/resetOvertimeCard")).params(params).tag
                (Base_Activity.class.getSimpleName()).
                execute(new StringCallback() {
                    //非图片
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        // The body is forwarded unparsed, as in the other methods.
                        MyLog.gj("asdffg=" + s);

                        listener.onSuccess(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (!call.isCanceled()) {
                            MyLog.e("请求失败", e.toString());
                        }
                        // As in appOpen, the listener hears of failure whether or not the call was
                        // cancelled.
                        listener.onFailure("请求失败");
                    }
                });
    }

}
