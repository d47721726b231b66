/*
 * Declares the work-module fetch and a page-entry call, both answering through a listener.
 */
package com.obdevik.mian.model;

import com.welveto.listener.MyListener;

//工作
public interface Model_Fragment_Word {

    void getWorkModules( final MyListener myListener);

    void appOpen(String page, MyListener listener);
}
