/*
 * Declares the objective-editing screen's requests: invitable list, key result and objective
 * deletion, OKR update and tips.
 */
package com.obdevik.okr.presenter;

public interface Presenter_Object_Editor {
    /*获取可邀请列表*/
    void getObjectiveInvited(String org_uid, String okr_type, String year);
    /*删除KR*/
    void postDelte(String org_uid,String krId,int position);
    /*删除目标*/
    void getObjectDelete(String org_uid, String id);
    /*修改OKR*/
    void createdObjective(String objectiveJson);
    /*提示*/
    void getTips();
}
