/*
 * Receives the punch presenter's replies; normal and overtime rules both arrive as a
 * BeanKaoqinDaka, and each of the two has its own fail callback.
 */
package com.obdevik.arcfacedemo.view;

import com.welveto.base.Base_View;
import com.obdevik.arcfacedemo.bean.BeanKaoqinDaka;

/**
 * Punch screen: the day's rules (normal or overtime), punch and reset replies, and web pages.
 */
public interface View_Kaoqin_Daka extends Base_View {

    void getLocationInfoSuccess(BeanKaoqinDaka bean);

    void getLocationInfoFail(String msg);

    void getLocationOvertimeCardSuccess(BeanKaoqinDaka bean);

    void getLocationOvertimeCardFail(String msg);

    /**
     * Submit, reset and appOpen have only success callbacks in this interface.
     */
    void submitAttendenceRecordSuccess(String msg);

    void resetOvertimeCardSuccess(String msg);

    void appOpenSuccess(String url);
}
