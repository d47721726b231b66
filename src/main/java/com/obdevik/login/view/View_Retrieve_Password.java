/*
 * Two callbacks for the retrieve-password screen, each carrying the reply's message.
 */
package com.obdevik.login.view;

import com.welveto.base.Base_View;

public interface View_Retrieve_Password extends Base_View {
    void resetSuccess(String msg);

    void sendCodeSuccess(String msg);
}
