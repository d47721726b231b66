/*
 * Declares requests to load the parent level, load the child level and delete an objective.
 */
package com.obdevik.okr.presenter;

public interface Presenter_Up_One_Level{
    /*请求上一级的列表*/
    void getUpLecelList(String org_uid,String obj_id,String parent_path);
    /*请求下一级的列表*/
    void getNextLecelList(String org_uid,String obj_id);
    /*删除对象*/
    void deleteObjective(String org_uid,String id);
}
