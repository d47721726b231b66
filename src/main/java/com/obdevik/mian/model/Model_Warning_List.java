/*
 * Contract for fetching a warning list from a caller-chosen endpoint path.
 */
package com.obdevik.mian.model;

import com.welveto.listener.MyListener;

public interface Model_Warning_List {
    void getWarningList(String path,MyListener listener);
}
