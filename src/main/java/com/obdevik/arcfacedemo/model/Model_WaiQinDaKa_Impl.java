/*
 * Submits field check-in bills and fetches the user's field check-in list. createOutBills gathers
 * the arguments plus the logged-in user's id and name into form params, then posts either plain
 * form fields or a multipart body carrying the file as first_affix, choosing by the file's length.
 * getOutCardList is a GET keyed by user id. Both pass the raw response string to the listener.
 */
package com.obdevik.arcfacedemo.model;

import android.net.Uri;
import android.util.Log;

import com.welveto.base.Base_Activity;
import com.welveto.listener.MyListener;
import com.welveto.utils.MyLog;
import com.obdevik.ObdeVikApplication;
import com.obdevik.base.Base_URL;
import com.obdevik.utils.NetLog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class Model_WaiQinDaKa_Impl implements Model_WaiQinDaKa {


    /**
     * Every branch ends in exactly one listener call, success or failure.
     */
    @Override
    public void createOutBills(final String filePath, final String type,
                               final String range, final String address,
                               final String remark, final String longitude,
                               final String latitude, final MyListener listener) {
        Map<String/* 参数名 */, String/* 参数值 */> params = new HashMap<String, String>();
        params.put("user_id", ObdeVikApplication.getInstance().getUser_2().getId());
        // Both user fields come from the application's current user, so getUser_2() must not be
        // null.
        params.put("user_name", ObdeVikApplication.getInstance().getUser_2().getName());
        params.put("type", type);
        params.put("range", range);
        params.put("address", address);
        params.put("remark", remark);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        // A null filePath throws NullPointerException here; a path to a missing file gives length
        // 0, so it is treated as no attachment.
        File file = new File(filePath);
        Log.i("asdfg", filePath);
        Log.i("asdfg", "格式转换前的大小" + file.length() + "file的格式==" + file.getName());
        if (file.length() > 4000000L) {
            Uri.fromFile(file);
            Log.i("asdfg", "格式转换后的大小" + file.length() + "file的格式==" + file.getName());
        }
        NetLog.getLog(Base_URL.getUrl("card/createOutBills"), params);
        // Zero length selects the attachment-free request, covering both an empty file and a path
        // that does not exist.
        if (file.length() == 0) {
            OkGo.getInstance().post(Base_URL.getUrl("card/createOutBills")).params(params)
                    .tag(Base_Activity.class.getSimpleName()).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // The response is forwarded without logging, unlike getOutCardList.
                    listener.onSuccess(s);
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    if (!call.isCanceled()) {
                        MyLog.e("错误信息", e.toString());
                    }
                    // Failure is reported even for a cancelled call; only the log line is skipped
                    // then.
                    listener.onFailure("提交失败");
                }
            });
        } else {
            // Adding a File param makes OkGo send multipart form data, with the text params as
            // parts beside the file.
            OkGo.getInstance().post(Base_URL.getUrl("card/createOutBills"))
                    .params(params)
                    .params("first_affix", file)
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
                                MyLog.e("错误信息", e.toString());
                            }
                            // Same failure rule as the attachment-free branch.
                            listener.onFailure("提交失败");
                        }
                    });
        }

    }

    @Override
    public void getOutCardList(final MyListener listener) {
        Map<String/* 参数名 */, String/* 参数值 */> params = new HashMap<String, String>();
        // The user id is the only parameter.
        params.put("user_id", ObdeVikApplication.getInstance().getUser_2().getId());
        NetLog.getLog(Base_URL.getUrl("card/getOutCardList"), params);
        OkGo.getInstance().get(Base_URL.getUrl("card/getOutCardList")).params(params).tag(Base_Activity.class.getSimpleName()).
                execute(new StringCallback() {
                    //非图片
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        MyLog.gj("获取数据=" + s);
                        // The raw body goes to the listener unparsed.
                        listener.onSuccess(s);
                    }

                    //当前请求错误的时候执行
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Cancellation suppresses the failure callback here, unlike in
                        // createOutBills.
                        if (!call.isCanceled()) {
                            listener.onFailure("请求失败请重试！");
                        }

                    }
                });
    }
}
