package com.obdevik.okr.presenter;

import com.obdevik.okr.bean.OKR_Subscribe_Bean;

/**
 * Subscription list, cancelling a subscription, and objectives for one subscribed user.
 */
public interface Presenter_OKR_Subscribe {
    void getSubscribe(String org_uid);

    void cancelSubscribe(String org_uid, String id);


    void getObjectivesByOrgUid(OKR_Subscribe_Bean.DataBean.UsersBean usersBean,String org_uid, String update_uid, String status);
}
