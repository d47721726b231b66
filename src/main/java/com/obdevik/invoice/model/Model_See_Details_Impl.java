/*
 * Fetches one invoice's details with a GET to applications/myInvoiceDetail, sending the signed-in
 * user's id and the invoice id as query parameters. Presenter_See_Details_Impl receives the raw
 * reply.
 */
package com.obdevik.invoice.model;

import com.welveto.base.Base_Activity;
import com.welveto.listener.MyListener;
import com.welveto.utils.MyLog;
import com.obdevik.ObdeVikApplication;
import com.obdevik.base.Base_URL;
import com.obdevik.utils.NetLog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class Model_See_Details_Impl implements Model_See_Details {
    @Override
    public void myInvoiceDetail(String id, final MyListener myListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("org_uid", ObdeVikApplication.getInstance().getUser_2().getId());
        map.put("id",id);
        // The same URL and map are handed to NetLog before the request is sent.
        NetLog.getLog(Base_URL.getUrl("applications/myInvoiceDetail"), map);
        OkGo.get(Base_URL.getUrl("applications/myInvoiceDetail"))
                .params(map)
                .tag(Base_Activity.class.getSimpleName())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        myListener.onSuccess(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (!call.isCanceled()) {
                            MyLog.e("错误信息", e.toString());
                        }
                        // This failure text differs from the one the other invoice models send, so
                        // the toast the user sees depends on which screen failed.
                        myListener.onFailure("服务器异常");
                    }
                });
    }
}
