/*
 * Declares the subscription calls: listing users, unsubscribing one subscriber from one publisher,
 * and fetching objectives for a chosen user entry, type, year and user_id.
 */
package com.obdevik.okr.model;

import com.welveto.listener.MyListener;
import com.obdevik.okr.bean.OKR_Subscribe_Bean;

public interface Model_OKR_Subscribe {
    /**
     * 获取OKR公开列表
     */
    void getSubscribe(String org_uid, MyListener listener);

    /**
     * 取消订阅列表
     */
    void cancelSubscribe(String sub_org_uid, String pub_org_uid, MyListener listener);

    /**
     * 获取OKR集合
     */
    void getObjectivesByOrgUid(OKR_Subscribe_Bean.DataBean.UsersBean usersBean, String okr_type, String year, String user_id, MyListener listener);
}
