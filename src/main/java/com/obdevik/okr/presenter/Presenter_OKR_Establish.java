package com.obdevik.okr.presenter;

/**
 * Loads the current user's objectives of one year and okr type.
 */
public interface Presenter_OKR_Establish {
    void getObjectivesMianList(String year, String okr_type);
}
