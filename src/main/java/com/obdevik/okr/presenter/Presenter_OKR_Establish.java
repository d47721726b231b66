package com.obdevik.okr.presenter;

/**
 * Loads the main objective list for create_uid within org_uid.
 */
public interface Presenter_OKR_Establish {
    void getObjectivesMianList(String org_uid, String create_uid);
}
