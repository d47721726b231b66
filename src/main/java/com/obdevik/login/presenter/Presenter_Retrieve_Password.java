package com.obdevik.login.presenter;

/**
 * Reset-password actions. Replies reach View_Retrieve_Password.
 */
public interface Presenter_Retrieve_Password {

    /**
     * 设置密码
      * @param new_password
     * @param confirm_new_password
     * @param code
     */
    void resetPwd(final String account,final String new_password,final String confirm_new_password,final String code);

    /**
     * 发送验证码
     *
     * @param account
     */
    void sendCode(final String account);
}
