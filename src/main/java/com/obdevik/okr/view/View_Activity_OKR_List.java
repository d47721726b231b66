/*
 * Declares the single callback through which the OKR list screen receives its alignment
 * invitations.
 */
package com.obdevik.okr.view;

import com.welveto.base.Base_View;
import com.obdevik.okr.bean.BeanOKREstablish;

import java.util.List;

public interface View_Activity_OKR_List extends Base_View {
    void getToAlignSuccess(List<BeanOKREstablish.InvitesBean> data);
}
