/*
 * Login screen contract: the view exposes the typed phone number and password and a check of them,
 * and receives the signed-in user in Success.
 */
package com.obdevik.login.view;

import com.welveto.base.Base_View;
import com.obdevik.login.bean.UserBean;

public interface View_Login extends Base_View {
    void Success(UserBean userBean);

    boolean isInputValid(String user, String pass);

    String getPhoneNum();

    String getPassword();
}
