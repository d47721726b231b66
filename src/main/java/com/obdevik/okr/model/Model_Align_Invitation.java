/*
 * Declares four alignment actions on an objective: inviting several targets, cancelling an invite,
 * handing one over, and reminding. Each one reports back through the given MyListener.
 */
package com.obdevik.okr.model;

import com.welveto.listener.MyListener;

public interface Model_Align_Invitation {
    /**
     * 发送对齐邀请
     */
    void aligmentInvite(String fromOrgUid, String toOrgUids, String okrType,
                        String year, String objId, final MyListener myListener);

    /**
     * 取消对齐
     */
    void noInvite(String toOrgUid, String objId, MyListener myListener);

    /**
     * 替换对齐
     */
    void handover(String fromOrgUid, String toOrgUid, String objId, MyListener myListener);

    /**
     * 提醒
     */
    void remind(String toOrgUid, String objId, MyListener myListener);
}
