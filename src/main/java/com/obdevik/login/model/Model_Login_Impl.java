/*
 * Sends the three login-screen requests: an SMS code request with the mobile number, a
 * username/password login marked from=android, and a mobile-plus-SMS-code login. Each method posts
 * a form map through OkGo under the Base_Activity tag after passing the URL and map to
 * NetLog.getLog, and hands the raw response string to the listener. The Context parameters are
 * accepted but not read. The two login methods report failure even for a cancelled call, while
 * captcha stays silent on a cancel.
 */
package com.obdevik.login.model;

import android.content.Context;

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

public class Model_Login_Impl implements Model_Login {


    /**
     * 获取验证码
     *
     * @param mobile
     * @param listener
     */
    @Override
    public void captcha(final String mobile, final MyListener listener) {
        Map<String, String> map = new HashMap<>();
        // The key here is mobile, not the Identification key that the password-reset models send
        // to their sendCode endpoint.
        map.put("mobile", mobile);
        NetLog.getLog(Base_URL.getUrl("getSmsCode"), map);

        OkGo.getInstance().post(Base_URL.getUrl("getSmsCode")).params(map).tag(Base_Activity.class.getSimpleName()).execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                MyLog.gj("获取验证码=" + s);
                listener.onSuccess(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On a cancel no listener method runs, so a caller waiting on onSuccess or
                // onFailure gets neither.
                if(!call.isCanceled()){


                    listener.onFailure("获取验证码失败");
                }
            }
        });
    }

    /**
     * 登录
     *
     * @param username
     * @param password
     */
    @Override
    public void login(Context context , String username, String password, final MyListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("username", username);
        map.put("password", password);
        // from is fixed to android for every password login; the caller cannot change it.
        map.put("from" , "android") ;
        NetLog.getLog(Base_URL.getUrl("login"), map);
        OkGo.getInstance().post(Base_URL.getUrl("login")).params(map).tag(Base_Activity.class.getSimpleName()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                listener.onSuccess(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Only the log line depends on cancellation. The listener gets onFailure with the
                // same fixed text either way, so the caller always hears back from a failed or
                // cancelled login.
                if(!call.isCanceled()){


                    MyLog.e("错误信息", e.toString());
                }

                listener.onFailure("登录失败");
            }
        });

    }


    /**
     * 登录 1
     *
     * @param mobile
     * @param sms_code
     * @param listener
     */
    @Override
    public void mobileAuthenticate(Context context, String mobile, String sms_code, final MyListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("sms_code", sms_code);

        NetLog.getLog(Base_URL.getUrl("mobileAuthenticate"), map);
        OkGo.getInstance().post(Base_URL.getUrl("mobileAuthenticate")).params(map).tag(Base_Activity.class.getSimpleName()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                listener.onSuccess(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // As in login, cancellation only skips the log line; onFailure still follows.
                if(!call.isCanceled()){


                    MyLog.e("错误信息", e.toString());
                }

                listener.onFailure("登录失败");
            }
        });
    }

}
