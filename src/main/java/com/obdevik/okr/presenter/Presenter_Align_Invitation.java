package com.obdevik.okr.presenter;

/**
 * Invitation actions; results are reported through View_Align_Invitation.
 */
public interface Presenter_Align_Invitation {
    void aligmentInvite(String org_uid,String id,String uids,String update_uid,String remark);

    void unInvite(String org_uid, String id);

    void handover(String org_uid, String id, String owner_uid);

    void remind(String org_uid, String id);
}
