/*
 * Sends the home screen's two GET requests and passes each raw response body to the listener. One
 * is a QR code status refresh keyed by a sign key, the other a blessing card lookup for the
 * logged-in user. Errors reach the listener only when the call was not cancelled.
 */
package com.obdevik.mian.model;

import com.welveto.base.Base_Activity;
import com.welveto.listener.MyListener;
import com.obdevik.ObdeVikApplication;
import com.obdevik.base.Base_URL;
import com.obdevik.utils.NetLog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

//首页
public class Model_Main_Impl implements Model_Main {

    //扫码
    @Override
    public void refreshQrCodeStatus(String signkey, final MyListener myListener) {
        Map<String, String> params = new HashMap<>();
        // The caller's sign key is the only parameter, sent under the name sign_key.
        params.put("sign_key",signkey);
        NetLog.getLog(Base_URL.getUrl("refreshQrCodeStatus"), params);

        OkGo.<String>get(Base_URL.getUrl("refreshQrCodeStatus"))
                .params(params)
                .tag(Base_Activity.class.getSimpleName())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        myListener.onSuccess(body);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (!call.isCanceled()) {
                            myListener.onFailure("请求失败");
                        }
                    }
                });
    }
    //获取祝福卡片
    @Override
    public void getBlessingCard( final MyListener myListener) {
        Map<String, String> params = new HashMap<>();
        // getUser_2() is used without a null check, so a user must be loaded before this runs.
        params.put("user_id",ObdeVikApplication.getInstance().getUser_2().getId());
        NetLog.getLog(Base_URL.getUrl("blessing/getBlessingCard"), params);

        OkGo.<String>get(Base_URL.getUrl("blessing/getBlessingCard"))
                .params(params)
                .tag(Base_Activity.class.getSimpleName())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        myListener.onSuccess(body);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (!call.isCanceled()) {
                            // Cancelled calls end without any callback to the listener.
                            myListener.onFailure("请求失败");
                        }
                    }
                });
    }

}
