/*
 * Declares the contacts-list fetch and the subscribe call, both answering through a MyListener.
 */
package com.obdevik.mian.model;

import com.welveto.listener.MyListener;

public interface Model_Fragment_Staff_List {

    void getcontactsList(final MyListener myListener);

    void subscribe(String pub_org_uid, final MyListener myListener);

}
