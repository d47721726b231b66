/*
 * Declares one request for objectives by year and OKR type.
 */
package com.obdevik.okr.model;

import com.welveto.listener.MyListener;

public interface Model_OKR_Establish {
    void getObjectivesMianList(String year, String okr_types, MyListener mListener);
}
