package com.obdevik.okr.presenter;

/**
 * Results come back through the view; these methods return nothing.
 */
public interface Presenter_Up_One_Level{
    /*请求上一级的列表*/
    void getUpLecelList(String keyWord,String level,String page);
    /*请求下一级的列表*/
    void getNextLecelList(String keyWord,String level);
    /*删除对象*/
    void deleteObjective(String objId,String level);
}
