package com.obdevik.login.presenter;

import android.content.Context;

/**
 * Login-screen actions: SMS code request, password login and mobile-code login. Outcomes reach
 * View_Login.
 */
public interface Presenter_Login {


    /**
     * 获取手机验证码
     * @param account
     */
    void captcha(final String account);

    /**
     * @param context
     * @param username
     * @param password
     */
    void login(final Context context, final String username, final String password);


    /**
     * 手机登录
     *
     * @param context
     * @param phoneNumber
     * @param verifyCode
     */
    void mobileAuthenticate(final Context context, final String phoneNumber, final String verifyCode);
}
