/*
 * Posts the signed-in user's id, the four filter values and a fixed source field to
 * applications/myInvoiceList. The raw reply goes straight to the listener, and
 * Presenter_MyInvoice_Impl does all parsing.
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

public class Model_MyInvoice_Impl implements Model_MyInvoice {
    @Override
    public void myInvoiceList(String invoicetype, String start_time, String end_time, String invoice_use, final MyListener myListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("org_uid", ObdeVikApplication.getInstance().getUser_2().getId());
        // The four filter strings are placed in the map exactly as given, with no defaulting or
        // validation here.
        map.put("invoicetype",invoicetype);
        map.put("start_time",start_time);
        map.put("end_time",end_time);
        map.put("invoice_use",invoice_use);
        // The source value is constant, so every list request from this class identifies itself
        // the same way.
        map.put("source","android");
        NetLog.getLog(Base_URL.getUrl("applications/myInvoiceList"), map);
        OkGo.post(Base_URL.getUrl("applications/myInvoiceList"))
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
                        // Errors, cancelled calls included, reach the listener only as this fixed
                        // text, the same one the invoice folder model uses.
                        myListener.onFailure("识别失败");
                    }
                });
    }
}
