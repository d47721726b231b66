/*
 * Declares the callbacks for the OKR subscription screen. It receives the loaded subscription, the
 * result of a cancellation, and the objectives fetched for one organisation. The matching user
 * entry comes with those objectives, so the view knows whose list it got.
 */
package com.obdevik.okr.view;

import com.welveto.base.Base_View;
import com.obdevik.okr.bean.OKR_Subscribe_Bean;
import com.obdevik.okr.bean.ObjectivesByOrgUidBean;

import java.util.List;

public interface View_OKR_Subscribe extends Base_View {
    void getSubscribeSuccess(OKR_Subscribe_Bean.DataBean data);
    void cancelSubscribeSuccess(String data);
    void getObjectivesByOrgUidSuccess(List<ObjectivesByOrgUidBean.DataBean> dataBeans, OKR_Subscribe_Bean.DataBean.UsersBean usersBean);
}
