/*
 * Declares getNextLecelList, getUpLecelList with an extra parent_path, and deleteObjective, each
 * reporting through MyListener.
 */
package com.obdevik.okr.model;

import com.welveto.listener.MyListener;

public interface Model_Up_One_Level {
    void getNextLecelList(String org_uid, String obj_id, MyListener listener);
    void getUpLecelList(String org_uid, String obj_id, String parent_path, MyListener listener);
    void deleteObjective(String org_uid, String id, MyListener listener);
}
