/*
 * Callbacks through which a presenter delivers user data, a failure message, punch card data,
 * share-app data or a logout confirmation to the personal center screen.
 */
package com.obdevik.mian.view;

import com.welveto.base.Base_View;
import com.obdevik.mian.bean.BaseUserBean;
import com.obdevik.mian.bean.BeanshareApp;
import com.obdevik.mian.bean.PunchCardBean;

public interface View_Mycenter extends Base_View {
    void userSuccess(BaseUserBean bean);
    void userFail(String msg);
    void getPunchCardSuccess(PunchCardBean bean);
    void shareAppSuccess(BeanshareApp beanshareApp);
    void logOutSuccess(String msg);
}
