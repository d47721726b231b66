/*
 * Declares the subscription calls: list subscriptions, cancel one, and load a subscribed user's
 * objectives.
 */
package com.obdevik.okr.presenter;

import com.obdevik.okr.bean.OKR_Subscribe_Bean;

public interface Presenter_OKR_Subscribe {
    void getSubscribe(String org_uid);

    void cancelSubscribe(String sub_org_uid, String pub_org_uid);


    void getObjectivesByOrgUid(OKR_Subscribe_Bean.DataBean.UsersBean usersBean,String okr_type, String year, String user_id);
}
