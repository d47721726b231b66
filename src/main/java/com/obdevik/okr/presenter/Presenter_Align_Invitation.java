/*
 * Declares four alignment actions on an objective: invite, withdraw an invite, hand it over, and
 * remind.
 */
package com.obdevik.okr.presenter;

public interface Presenter_Align_Invitation {
    void aligmentInvite(String fromOrgUid,String toOrgUids,String okrType,String year,String objId);

    void unInvite(String toOrgUid, String objId);

    void handover(String fromOrgUid, String toOrgUid, String objId);

    void remind(String toOrgUid, String objId);
}
