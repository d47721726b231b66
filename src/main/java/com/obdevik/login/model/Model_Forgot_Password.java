package com.obdevik.login.model;

import com.welveto.listener.MyListener;

/**
 * @interface describe:网络请求
 */
public interface Model_Forgot_Password {
    /**
     * 获取验证码
     *
     * @param account
     * @param listener
     */
    void captcha(final String account, final MyListener listener);

    /**
     * 忘记密码
     *
     * @param account
     * @param code
     * @param new_password
     * @param confirm_new_password
     */
    void forgetPassword(final String account, final String code, final String new_password, final String confirm_new_password, final MyListener listener);
}
