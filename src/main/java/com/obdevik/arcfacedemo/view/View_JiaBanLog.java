/*
 * Receives the outcome of loading overtime records: either the parsed list or a failure message
 * for the screen to show.
 */
package com.obdevik.arcfacedemo.view;

import com.welveto.base.Base_View;
import com.obdevik.arcfacedemo.bean.OvertimeListBean;

import java.util.List;

/**
 * Overtime record screen.
 */
public interface View_JiaBanLog extends Base_View {

    void getOvertimeListSuccess(List<OvertimeListBean> list);

    void getOvertimeListFail(String msg);
}
