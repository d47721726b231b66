/*
 * Sends the two forgot-password requests: captcha posts the account to the sendCode endpoint, and
 * forgetPassword posts the account, code and both passwords to savePass. Each method builds a
 * string map of form params, hands the URL and map to NetLog.getLog, then posts through OkGo and
 * passes the raw response text to the listener. A failed call reaches the listener with a fixed
 * message only when it was not cancelled; a cancelled call reaches neither listener method.
 */
package com.obdevik.login.model;

import com.welveto.base.Base_Activity;
import com.welveto.listener.MyListener;
import com.welveto.utils.MyLog;
import com.obdevik.base.Base_URL;
import com.obdevik.utils.NetLog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class Model_Forgot_Password_Impl implements Model_Forgot_Password {
    /**
     * 获取验证码
     *
     * @param account
     * @param listener
     */
    @Override
    public void captcha(final String account, final MyListener listener) {
        // account 账号
        Map<String, String> map = new HashMap<>();
        map.put("Identification", account);

        NetLog.getLog(Base_URL.getUrl("sendCode"), map);

        // The tag is Base_Activity's simple name, the same tag every request in these models uses,
        // so cancelling that tag through OkGo stops any of them.
        OkGo.getInstance().post(Base_URL.getUrl("sendCode")).params(map).tag(Base_Activity.class.getSimpleName()).execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                MyLog.gj("获取验证码=" + s);
                listener.onSuccess(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A cancelled call ends here with no listener call, so the caller hears nothing
                // back.
                if(!call.isCanceled()){


                    listener.onFailure("获取验证码失败");
                }
            }
        });
    }

    /**
     * 忘记密码
     *
     * @param account
     * @param code
     * @param new_password
     * @param confirm_new_password
     */
    @Override
    public void forgetPassword(final String account, final String code, final String new_password, final String confirm_new_password, final MyListener listener) {
        // code 验证码
        // account 账号
        Map<String, String> map = new HashMap<>();
        map.put("Identification", account);
        map.put("code", code);
        map.put("pass", new_password);
        // Both passwords are sent as given; this method does not compare them.
        map.put("checkPass", confirm_new_password);
        NetLog.getLog(Base_URL.getUrl("savePass"), map);

        OkGo.getInstance().post(Base_URL.getUrl("savePass")).params(map).tag(Base_Activity.class.getSimpleName()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                MyLog.gj("获取验证=" + s);
                listener.onSuccess(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Same cancel rule as in captcha: onFailure runs only for a call that was not
                // cancelled.
                if(!call.isCanceled()){


                    listener.onFailure("获取验证失败");
                }
            }
        });
    }
}
