package com.obdevik.okr.model;

import com.welveto.listener.MyListener;

/**
 * createdObjective here updates an existing objective from JSON text in objectiveJson. postDelte's
 * index is not part of the request.
 */
public interface Model_Object_Editor {
    /**
     * 修改OKR
     */
    void createdObjective(String objectiveJson, MyListener myListener);

    /**
     * 获取可邀请列表
     */
    void getObjectiveInvited(String org_uid, String okr_types, String year, MyListener myListener);

    /**
     * 获取技巧提示
     */
    void getTips(MyListener myListener);

    /**
     * 删除目标
     */
    void getObjectDelete(String org_uid, String id, MyListener myListener);

    /**
     * 删除KR
     */
    void postDelte(String org_uid, String krId, int index, MyListener myListener);
}
