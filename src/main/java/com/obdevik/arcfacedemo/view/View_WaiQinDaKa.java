/*
 * Receives the outcomes of field-punch calls: the punch list or a failure message, and a success
 * message after a submission.
 */
package com.obdevik.arcfacedemo.view;

import com.welveto.base.Base_View;
import com.obdevik.arcfacedemo.bean.OutLogBean;

import java.util.List;

/**
 * Field-work punch screens: the submitted bill and the list of past field punches.
 */
public interface View_WaiQinDaKa extends Base_View {

    void getOutCardListSuccess(List<OutLogBean> list);

    void getOutCardListFail(String msg);

    void tijiaoSuccess(String msg);
}
