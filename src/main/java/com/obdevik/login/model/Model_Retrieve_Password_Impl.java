/*
 * Sends the password-reset requests: sendCode posts the account under Identification to the
 * sendCode endpoint, and resetPwd posts the account, both passwords and the code to savePass.
 * These are the same endpoints and keys the forgot-password model uses. Each method logs the URL
 * and params through NetLog.getLog, posts through OkGo under the Base_Activity tag, and passes the
 * raw response to the listener. Failures reach the listener with a fixed message only when the
 * call was not cancelled.
 */
package com.obdevik.login.model;

import com.welveto.base.Base_Activity;
import com.welveto.listener.MyListener;
import com.obdevik.base.Base_URL;
import com.obdevik.utils.NetLog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class Model_Retrieve_Password_Impl implements Model_Retrieve_Password {

    //设置密码

    /**
     * @param new_password
     * @param confirm_new_password
     * @param code
     */
    @Override
    public void resetPwd(final String account, final String new_password, final String confirm_new_password, String code, final MyListener listener) {

        // new_password goes as pass and confirm_new_password as checkPass; nothing compares them.
        Map<String, String> map = new HashMap<>();
        map.put("Identification", account);
        map.put("pass", new_password);
        map.put("checkPass", confirm_new_password);
        map.put("code", code);

        NetLog.getLog(Base_URL.getUrl("savePass"), map);
        // Posted as form params, like the other models. The response body is passed on unparsed,
        // and the presenter decides success from its status_code.
        OkGo.getInstance().post(Base_URL.getUrl("savePass")).params(map).tag(Base_Activity.class.getSimpleName()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                listener.onSuccess(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A cancelled call ends here with no listener call.
                if(!call.isCanceled()){


                    listener.onFailure("设置密码失败");
                }

            }
        });

    }


    /**
     * 发送验证码
     *
     * @param account
     * @param listener
     */
    @Override
    public void sendCode(String account, final MyListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("Identification", account);
        NetLog.getLog(Base_URL.getUrl("sendCode"), map);

        OkGo.getInstance().post(Base_URL.getUrl("sendCode")).params(map).tag(Base_Activity.class.getSimpleName()).execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                listener.onSuccess(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if(!call.isCanceled()){

                    listener.onFailure("发送验证码失败");
                }
            }
        });
    }
}
