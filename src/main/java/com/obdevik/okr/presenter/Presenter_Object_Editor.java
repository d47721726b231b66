package com.obdevik.okr.presenter;

/**
 * Implementations report each result through the view instead of returning it.
 */
public interface Presenter_Object_Editor {
    /*搜索对象*/
    void getObjectiveInvited(String keyWord, String token, String level);
    /*删除之前搜索的关键*/
    void postDelte(String type,String id,int position);
    /*删除某一个对象*/
    void getObjectDelete(String token, String level);
    /*创建对象*/
    void createdObjective(String token);
    /*提示*/
    void getTips();
}
