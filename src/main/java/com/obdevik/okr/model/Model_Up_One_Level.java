package com.obdevik.okr.model;

import com.welveto.listener.MyListener;

/**
 * Level navigation and objective delete. Results come back through the listener, and the methods
 * return nothing.
 */
public interface Model_Up_One_Level {
    void getNextLecelList(String org_uid, String okr_type, MyListener listener);
    void getUpLecelList(String year, String okr_type, String org_uid, MyListener listener);
    void deleteObjective(String id, String org_uid, MyListener listener);
}
