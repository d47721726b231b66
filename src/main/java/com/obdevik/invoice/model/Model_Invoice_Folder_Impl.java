/*
 * Sends two requests to the server through OkGo. One is a multipart POST to
 * applications/invoiceVerification carrying the current user's id, a type and an image file. The
 * other is a GET to applications/selectDropDown carrying only the user id. Neither method parses
 * the reply: the raw body goes to the listener's onSuccess. Any error becomes onFailure with a
 * fixed message, so the presenter decides what the body means.
 */
package com.obdevik.invoice.model;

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

import okhttp3.Call;
import okhttp3.Response;

public class Model_Invoice_Folder_Impl implements Model_Invoice_Folder {

    @Override
    public void invoiceVerification(String type, String filePath, final MyListener myListener  ) {
        HashMap<String, String> map = new HashMap<>();
        // The user id is read from the application object at call time, so it reflects whoever is
        // signed in when the request starts.
        map.put("org_uid", ObdeVikApplication.getInstance().getUser_2().getId());
        map.put("type",type);
        // The file at filePath is uploaded as the multipart part named "file".
        File file=new File(filePath);
        Log.i("asdfg",filePath);
        Log.i("asdfg","格式转换前的大小"+file.length()+"file的格式=="+file.getName());
        if(file.length()>4000000){
            Uri.fromFile(file);
            Log.i("asdfg","格式转换后的大小"+file.length()+"file的格式=="+file.getName());
        }
        NetLog.getLog(Base_URL.getUrl("applications/invoiceVerification"),map);
        // The tag is Base_Activity's simple name, which lets OkGo's cancel-by-tag stop this
        // request together with others carrying the same tag.
        OkGo.post(Base_URL.getUrl("applications/invoiceVerification"))
                .params(map)
                .params("file",file)
                .tag(Base_Activity.class.getSimpleName())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        myListener.onSuccess(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A cancelled call skips the log line but still falls through to
                        // onFailure, so the listener hears about cancellation too.
                        if(!call.isCanceled()){
                            MyLog.e("错误信息", e.toString());
                        }
                        // The listener gets this fixed text instead of the exception, so callers
                        // cannot tell a network error from a server error.
                        myListener.onFailure("识别失败");
                    }
                });
    }

    @Override
    public void selectDropDown(final MyListener myListener ) {
        HashMap<String, String> map = new HashMap<>();
        map.put("org_uid", ObdeVikApplication.getInstance().getUser_2().getId());
        NetLog.getLog(Base_URL.getUrl("applications/selectDropDown"),map);
        OkGo.get(Base_URL.getUrl("applications/selectDropDown"))
                .tag(Base_Activity.class.getSimpleName())
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        myListener.onSuccess(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if(!call.isCanceled()){
                            MyLog.e("错误信息", e.toString());
                        }
                        myListener.onFailure("识别失败");
                    }
                });
    }
}
