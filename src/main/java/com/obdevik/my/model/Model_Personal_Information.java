/*
 * Contract for two asynchronous lookups, a user's details and the system user, each answered
 * through a MyListener.
 */
package com.obdevik.my.model;

import com.welveto.listener.MyListener;

public interface Model_Personal_Information {
    /**
     * 获取用户详细信息
     * @param relation_id
     */
    void getUserBaseInfo(String url,String relation_id,MyListener myListener);
    /**
     * 获取系统用户
     * @param version
     */
    void getSystemUser(String version, final MyListener myListener);
}
