package com.obdevik.login.presenter;

/**
 * Reset-password actions. Replies reach View_Retrieve_Password.
 */
public interface Presenter_Retrieve_Password {

    /**
     * 设置密码
      * @param np
     * @param cnp
     * @param code
     */
    void resetPwd(final String account,final String np,final String cnp,final String code);

    /**
     * 发送验证码
     *
     * @param account
     */
    void sendCode(final String account);
}
