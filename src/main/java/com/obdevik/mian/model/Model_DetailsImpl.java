/*
 * Sends the two requests declared by Model_Details through OkGo and hands the raw response text to
 * the caller's MyListener. Each method builds a parameter map, logs the URL and map with NetLog,
 * then fires an asynchronous request tagged with Base_Activity's simple name. The current user's
 * id comes from the user held by ObdeVikApplication, and is sent as an empty string when no user
 * is loaded. Errors are logged unless the call was cancelled, and in both methods the listener is
 * then told of failure.
 */
package com.obdevik.mian.model;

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

//活动详情
public class Model_DetailsImpl implements Model_Details {

    //活动详情
    @Override
    public void getDetails(String id,String read_status, final MyListener myListener) {
        Map<String, String> params = new HashMap<>();
        // An empty user_id is sent rather than leaving the key out, so the request has the same
        // shape with or without a loaded user.
        if(ObdeVikApplication.getInstance().getUser_2()!=null)
        {
            params.put("user_id",ObdeVikApplication.getInstance().getUser_2().getId());
        }else {
            params.put("user_id","");
        }
        params.put("id",id);
        NetLog.getLog(Base_URL.getUrl("jobHomeDetails"), params);
        // All models here use the same tag string, so cancelling requests by that tag cancels this
        // one along with every other request carrying it.
        OkGo.<String>get(Base_URL.getUrl("jobHomeDetails"))
                .params(params)
                .tag(Base_Activity.class.getSimpleName())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // The body is passed through unparsed; interpreting it is left to the
                        // listener.
                        myListener.onSuccess(body);
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call,response, e);
                        // A cancelled call is only kept out of the log; listener.onFailure below
                        // still runs for it.
                        if (!call.isCanceled()){
                            MyLog.e("asdfg",e.toString());
                        }
                        myListener.onFailure("获取活动详情失败");
                    }
                });

    }
    //活动报名
    @Override
    public void jobSignUp(String jobs_id,String read_status, final MyListener myListener) {
        Map<String, String> params = new HashMap<>();
        if(ObdeVikApplication.getInstance().getUser_2()!=null)
        {
            params.put("user_id",ObdeVikApplication.getInstance().getUser_2().getId());
        }else {
            params.put("user_id","");
        }
        params.put("jobs_id",jobs_id);
        params.put("read_status",read_status);
        NetLog.getLog( Base_URL.getUrl("jobSignUp"), params);
        // Unlike getDetails this is a POST, so OkGo sends the same map as form fields in the body
        // instead of the query string.
        OkGo.<String>post( Base_URL.getUrl("jobSignUp"))
                .params(params)
                .tag(Base_Activity.class.getSimpleName())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        myListener.onSuccess(body);
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call,response, e);
                        if (!call.isCanceled()){
                            MyLog.e("asdfg",e.toString());
                        }
                        myListener.onFailure("服务器数据异常");
                    }
                });

    }
}
