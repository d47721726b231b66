package com.obdevik.login.model;

import android.content.Context;

import com.welveto.listener.MyListener;

/**
 * @interface describe:网络请求
 */
public interface Model_Login {

    /**
     * 获取验证码
     *
     * @param mobile
     * @param listener
     */
    void captcha(final String mobile, final MyListener listener);

    /**
     * 登录
     *
     * @param username
     * @param password
     * @param listener
     */
    void login(final Context context , final String username, final String password, final MyListener listener);


    /**
     * 登录 1
     *
     * @param mobile
     * @param sms_code
     * @param listener
     */
    void mobileAuthenticate(final Context context , final String mobile, final String sms_code, final MyListener listener);



}
