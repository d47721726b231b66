/*
 * Callbacks for the forgot-password screen: the reset result with the user it returns, and the
 * message after a code is sent.
 */
package com.obdevik.login.view;

import com.welveto.base.Base_View;
import com.obdevik.login.bean.UserBean;

public interface View_Forgot_Password extends Base_View {
    void forgetSuccess(UserBean userBean);

    void getVerifyCodeSuccess(String msg);
}
