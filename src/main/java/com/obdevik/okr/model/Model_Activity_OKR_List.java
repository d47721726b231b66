/*
 * Declares one request for the to-align list, answered through MyListener.
 */
package com.obdevik.okr.model;

import com.welveto.listener.MyListener;

public interface Model_Activity_OKR_List {
    /**
     * 获取待对齐列表
     */
    void getToAlign(String org_uid, MyListener myListener);
}
