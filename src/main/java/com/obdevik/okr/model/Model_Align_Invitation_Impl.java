/*
 * Sends the four alignment requests for one objective as form POSTs and forwards each raw response
 * string to the caller's MyListener. Every method builds a fresh parameter map, passes the same
 * URL and map to NetLog.getLog, then posts with the tag Base_Activity's simple name, so all these
 * requests can be cancelled together by that tag. aligmentInvite and handover take the sender as
 * an argument, while noInvite and remind read it from the logged-in user. No state is kept between
 * calls, so they can run in any order.
 */
package com.obdevik.okr.model;

import com.welveto.base.Base_Activity;
import com.welveto.listener.MyListener;
import com.obdevik.ObdeVikApplication;
import com.obdevik.base.Base_URL;
import com.obdevik.utils.NetLog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class Model_Align_Invitation_Impl implements Model_Align_Invitation {


    /**
     * 发送对齐邀请
     */
    @Override
    public void aligmentInvite(final String fromOrgUid, String toOrgUids, final String okrType,
                               final String year, String objId, final MyListener listener) {
        // None of the five values is checked before sending.
        Map<String, String> params = new HashMap<>();
        params.put("from_org_uid", fromOrgUid);
        // to_org_uids is passed through as one string, so any joining of several targets is left
        // to the caller. Its plural key differs from the singular to_org_uid used by the other
        // three requests.
        params.put("to_org_uids", toOrgUids);
        params.put("okr_type", okrType);
        params.put("year", year);
        params.put("obj_id", objId);
        NetLog.getLog(Base_URL.getUrl("okr/aligment/invite"), params);
        OkGo.post(Base_URL.getUrl("okr/aligment/invite"))
                .tag(Base_Activity.class.getSimpleName())
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        listener.onSuccess(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A cancelled call reports nothing to the listener. Every other error
                        // yields onFailure with a fixed message, and the exception itself is
                        // dropped.
                        if (!call.isCanceled()) {
                            listener.onFailure("失败");
                        }
                    }
                });
    }

    /**
     * 删除邀请
     */
    @Override
    public void noInvite(String toOrgUid, String objId, final MyListener listener) {
        Map<String, String> params = new HashMap<>();
        // The sender is always the logged-in user from getUser_2(), which must not be null here.
        params.put("from_org_uid", ObdeVikApplication.getInstance().getUser_2().getId());
        params.put("to_org_uid", toOrgUid);
        params.put("obj_id", objId);

        // The endpoint path is written twice, once for logging and once for the request. A rename
        // must change both, or the log will show a different URL from the one called.
        NetLog.getLog(Base_URL.getUrl("okr/aligment/unInvite"), params);
        OkGo.post(Base_URL.getUrl("okr/aligment/unInvite"))
                .tag(Base_Activity.class.getSimpleName())
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        listener.onSuccess(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (!call.isCanceled()) {
                            listener.onFailure("删除失败");
                        }
                    }
                });
    }

    /**
     * 替换对齐
     */
    @Override
    public void handover(String fromOrgUid, String toOrgUid, String objId, final MyListener listener) {
        Map<String, String> params = new HashMap<>();
        // Unlike noInvite and remind, the sender here comes from the caller, so handover can name
        // an organisation other than the logged-in user's.
        params.put("from_org_uid", fromOrgUid);
        params.put("to_org_uid", toOrgUid);
        params.put("obj_id", objId);

        NetLog.getLog(Base_URL.getUrl("okr/aligment/handover"), params);
        OkGo.post(Base_URL.getUrl("okr/aligment/handover"))
                .tag(Base_Activity.class.getSimpleName())
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        listener.onSuccess(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (!call.isCanceled()) {
                            // The failure text differs per method, but it never includes the HTTP
                            // status or exception details.
                            listener.onFailure("替换失败");
                        }
                    }
                });
    }

    /**
     * 提醒
     */
    @Override
    public void remind(String toOrgUid, String objId, final MyListener listener) {
        Map<String, String> params = new HashMap<>();
        // This uses the same mapping as noInvite: the current user is the sender.
        params.put("from_org_uid", ObdeVikApplication.getInstance().getUser_2().getId());
        // remind sends the same three keys as noInvite and differs only in its endpoint.
        params.put("to_org_uid", toOrgUid);
        params.put("obj_id", objId);

        NetLog.getLog(Base_URL.getUrl("okr/aligment/remind"), params);
        OkGo.post(Base_URL.getUrl("okr/aligment/remind"))
                .tag(Base_Activity.class.getSimpleName())
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        listener.onSuccess(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (!call.isCanceled()) {
                            listener.onFailure("提醒失败");
                        }
                    }
                });
    }
}
