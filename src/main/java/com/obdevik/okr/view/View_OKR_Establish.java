/*
 * Declares the callback that hands a loaded OKR establishment result back to its screen.
 */
package com.obdevik.okr.view;

import com.welveto.base.Base_View;
import com.obdevik.okr.bean.BeanOKREstablish;

public interface View_OKR_Establish extends Base_View {
    void getObjectivesMianListSuccess(BeanOKREstablish data);
}
