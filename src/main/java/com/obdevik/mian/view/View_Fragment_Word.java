/*
 * Callbacks for a work screen: a loaded WorkTypeBean, a failure message, or an app-open success
 * message.
 */
package com.obdevik.mian.view;

import com.welveto.base.Base_View;
import com.obdevik.mian.bean.WorkTypeBean;

public interface View_Fragment_Word extends Base_View {
    void getWorkModulesSuccess(WorkTypeBean workTypeBean);
    void getWorkModulesFail(String msg);
    void appOpenSuccess(String msg);
}
