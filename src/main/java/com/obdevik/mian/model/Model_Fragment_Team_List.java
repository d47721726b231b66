/*
 * Declares one call that fetches a given user's frequently used departments through a listener.
 */
package com.obdevik.mian.model;

import com.welveto.listener.MyListener;

//常用部门
public interface Model_Fragment_Team_List {

    void getOftenRelation(String userid, final MyListener myListener);

}
