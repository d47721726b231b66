package com.obdevik.okr.model;

import com.welveto.listener.MyListener;

/**
 * createdObjective takes the whole objective as JSON text in objectiveJson, not as form fields.
 */
public interface Model_Object_Created {
    /**
     * 创建OKR
     */
    void createdObjective(String objectiveJson, String type, MyListener myListener);

    /**
     * 获取可邀请列表
     */
    void getObjectiveInvited(String org_uid, String okr_types, String year, MyListener myListener);

    /**
     * 获取技巧提示
     */
    void getTips(MyListener myListener);
}
