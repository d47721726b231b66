/*
 * Callbacks Presenter_Setting_Impl uses to report logout and the fetched version.
 */
package com.obdevik.my.view;

import com.welveto.base.Base_View;

public interface View_Setting extends Base_View {
    void logoutSuccess();
    void getVersionSuccess(String version);
}
