/*
 * Declares the callbacks an alignment-invitation screen gets once an invite, decline or handover
 * request succeeds.
 */
package com.obdevik.okr.view;

import com.welveto.base.Base_View;

public interface View_Align_Invitation extends Base_View {
    void inviteSuccess(String data);
    void noInviteSuccess(String data);
    void handoverSuccess(String data);
}
