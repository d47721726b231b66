package com.obdevik.login.presenter;

/**
 * Forgot-password actions started by the view. Outcomes come back through View_Forgot_Password
 * callbacks.
 */
public interface Presenter_Forgot_Password {
    /**
     * 获取手机验证码
     *
     * @param account
     */
    void captcha(final String account);

    /**
     * 忘记密码
     *
     * @param account
     * @param code
     * @param new_password
     * @param confirm_new_password
     */
    void forgetPassword(final String account, final String code, final String new_password, final String confirm_new_password);

}
