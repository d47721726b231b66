/*
 * Declares the callbacks for the objective editor. They report the loaded invited objectives, the
 * tips, a deletion, a save and a per-item deletion.
 */
package com.obdevik.okr.view;

import com.welveto.base.Base_View;
import com.obdevik.okr.bean.ObjectiveInvitedBean;
import com.obdevik.okr.bean.TipsBean;

import java.util.List;

public interface View_Object_Editor extends Base_View {
    void getObjectiveInvitedSuccess(List<ObjectiveInvitedBean.DataBean> dataBeans);
    void getTipsSuccess(TipsBean.DataBean data);
    void getObjectDeleteSuccess(String data);
    void createdSuccess(String data);

    /**
     * The position lets the view remove the deleted entry from the row it was shown in.
     */
    void postDelteSuccess(String data,int position);

}
