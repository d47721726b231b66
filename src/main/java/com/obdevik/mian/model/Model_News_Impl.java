/*
 * Issues the news, notice, announcement-read, app-open and QR-status requests through OkGo and
 * forwards each raw reply string to the caller's MyListener without parsing it. Each method builds
 * a string parameter map, usually adding the current user's id from the application instance when
 * a user is present. It then logs the URL and map with NetLog and fires the request
 * asynchronously. Every request carries the same tag, the simple name of Base_Activity, so
 * canceling by that tag stops all of them at once.
 */
package com.obdevik.mian.model;

import com.welveto.base.Base_Activity;
import com.welveto.listener.MyListener;
import com.welveto.utils.MyLog;
import com.obdevik.ObdeVikApplication;
import com.obdevik.base.Base_URL;
import com.obdevik.utils.NetLog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class Model_News_Impl implements Model_Nesw {

    @Override
    public void getInformationList(final MyListener listener) {
        // user_id is added only when a user is present; otherwise the request goes out with no
        // parameters at all.
        Map<String, String> map = new HashMap<>();
        if (ObdeVikApplication.getInstance().getUser_2() != null) {
            map.put("user_id", ObdeVikApplication.getInstance().getUser_2().getId());
        }
        NetLog.getLog(Base_URL.getUrl("notice/getInformationList"), map);
        OkGo.getInstance().get(Base_URL.getUrl("notice/getInformationList")).params(map).tag(Base_Activity.class.getSimpleName()).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                listener.onSuccess(body);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A canceled call, such as one stopped by its tag, produces no callback, so the
                // caller hears nothing; only real errors reach the listener, with a fixed message.
                if (!call.isCanceled()) {
                    listener.onFailure("请求失败请重试！");
                }
            }
        });
    }

    @Override
    public void getNoticeList(final MyListener listener) {
        Map<String, String> map = new HashMap<>();
        if (ObdeVikApplication.getInstance().getUser_2() != null) {
            map.put("user_id", ObdeVikApplication.getInstance().getUser_2().getId());

        }
        NetLog.getLog(Base_URL.getUrl("notice/getNoticeList"), map);
        // Same shape as the information-list request, differing only in the endpoint and the
        // failure text.
        OkGo.getInstance().get(Base_URL.getUrl("notice/getNoticeList")).params(map).tag(Base_Activity.class.getSimpleName()).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                listener.onSuccess(body);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (!call.isCanceled()) {
                    listener.onFailure("获取公告列表信息失败");
                }
            }
        });
    }

    @Override
    public void readAnnouncement(String noticeId, final MyListener myListener) {
        Map<String, String> map = new HashMap<>();
        // Unlike the list requests, user_id is always sent here, as an empty string when no user
        // is present, alongside the notice id.
        if (ObdeVikApplication.getInstance().getUser_2() != null) {
            map.put("user_id", ObdeVikApplication.getInstance().getUser_2().getId());
        } else {
            map.put("user_id", "");
        }
        map.put("notice_id", noticeId);
        NetLog.getLog(Base_URL.getUrl("notice/readNoticeFirst"), map);
        // POST rather than GET, so OkGo sends the map as form fields in the request body instead
        // of as query parameters.
        OkGo.getInstance().post(Base_URL.getUrl("notice/readNoticeFirst")).params(map).tag(Base_Activity.class.getSimpleName()).execute(new StringCallback() {

            @Override
            public void onSuccess(String body, Call call, Response response) {
                myListener.onSuccess(body);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (!call.isCanceled()) {
                    myListener.onFailure("请求失败");
                }
            }
        });
    }

    @Override
    public void appOpen(String path, final MyListener listener) {
        Map<String, String> map = new HashMap<>();
        // The id is also checked for null here, so a present user with a null id adds no user_id
        // entry.
        if (ObdeVikApplication.getInstance().getUser_2() != null && ObdeVikApplication.getInstance().getUser_2().getId() != null)
            map.put("user_id", ObdeVikApplication.getInstance().getUser_2().getId());
        map.put("source", "2");
        // path is appended to "system/", so the caller chooses the endpoint; with path "open" the
        // URL is Base_URL.getUrl("system/open").
        NetLog.getLog(Base_URL.getUrl("system/" + path), map);
        OkGo.getInstance().get(Base_URL.getUrl("system/" + path)).params(map).tag(Base_Activity.class.getSimpleName()).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                MyLog.gj("asdffg=" + body);
                listener.onSuccess(body);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Unlike the other methods, the listener is told of every error, canceled or not;
                // the cancel check only suppresses the error log.
                if (!call.isCanceled()) {
                    MyLog.e("请求失败", e.toString());
                }
                listener.onFailure("请求失败");
            }
        });
    }

    @Override
    public void refreshQrCodeStatus(String signKey, final MyListener myListener) {
        Map<String, String> map = new HashMap<>();
        // sign_key is the only parameter: no user id is sent, and the endpoint has no notice/ or
        // system/ prefix.
        map.put("sign_key", signKey);
        NetLog.getLog(Base_URL.getUrl("refreshQrCodeStatus"), map);
        OkGo.getInstance().get(Base_URL.getUrl("refreshQrCodeStatus")).params(map).tag(Base_Activity.class.getSimpleName()).execute(new StringCallback() {

            @Override
            public void onSuccess(String body, Call call, Response response) {
                myListener.onSuccess(body);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (!call.isCanceled()) {
                    myListener.onFailure("请求失败");
                }
            }
        });
    }
}
