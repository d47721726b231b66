/*
 * Declares the presenter call that loads alignment invites for an org uid.
 */
package com.obdevik.okr.presenter;

public interface Presenter_Activity_OKR_List {
    void getToAlign(String org_uid);
}
