package com.obdevik.login.model;

import com.welveto.listener.MyListener;

/**
 * @interface describe:网络请求
 */
public interface Model_Retrieve_Password {


    /**
     * 设置密码
     *
     * @param new_password
     * @param confirm_new_password
     * @param code
     */
    void resetPwd(final String account, final String new_password, final String confirm_new_password, final String code, final MyListener listener);

    /**
     * 发送验证码
     *
     * @param account
     * @param listener
     */
    void sendCode(final String account, final MyListener listener);
}
