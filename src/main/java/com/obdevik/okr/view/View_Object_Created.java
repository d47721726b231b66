package com.obdevik.okr.view;

import com.welveto.base.Base_View;
import com.obdevik.okr.bean.ObjectiveInvitedBean;
import com.obdevik.okr.bean.TipsBean;

import java.util.List;

public interface View_Object_Created extends Base_View {
    void getObjectiveInvitedSuccess(List<ObjectiveInvitedBean.DataBean> dataBeans);
    void getTipsSuccess(TipsBean.DataBean data);
    /**
     * On success the view receives the create type as well as the response string.
     */
    void createdSuccess(String data,String type);
}
