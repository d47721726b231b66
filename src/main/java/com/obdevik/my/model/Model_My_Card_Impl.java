/*
 * Sends the electronic-card requests over HTTP with OkGo and hands each outcome to the caller's
 * MyListener. Every method fills a String map, logs it with the resolved URL through NetLog, then
 * fires an asynchronous request. On success the raw body is forwarded unchanged, and on a
 * non-cancelled error the listener gets one fixed server-error message. The class keeps no state,
 * and storeVcards picks the update or the create endpoint from the id it is given.
 */
package com.obdevik.my.model;

import android.text.TextUtils;

import com.welveto.base.Base_Activity;
import com.welveto.listener.MyListener;
import com.welveto.utils.MyLog;
import com.obdevik.ObdeVikApplication;
import com.obdevik.base.Base_URL;
import com.obdevik.my.bean.VcardseGroup;
import com.obdevik.utils.NetLog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class Model_My_Card_Impl implements Model_My_Card {
    @Override
    public void getVcards(final MyListener myListener) {
        Map<String, String> params = new HashMap<>();
        // The list is scoped by the current user's id, sent here as user_id, while storeVcards
        // sends the same id as org_uid.
        params.put("user_id", ObdeVikApplication.getInstance().getUser_2().getId());
        NetLog.getLog(Base_URL.getUrl("user/vcards"), params);
        OkGo.getInstance();
        // This is a GET with query params, and every request in this class carries the simple name
        // of Base_Activity as its tag, so one cancel by that tag reaches all of them.
        OkGo.get(Base_URL.getUrl("user/vcards"))
                .params(params)
                .tag(Base_Activity.class.getSimpleName())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        MyLog.gj("获取数据=" + s);
                        myListener.onSuccess(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A cancelled call reports nothing, so the listener then receives neither
                        // onSuccess nor onFailure; any other error gets the fixed message.
                        if (!call.isCanceled())
                            myListener.onFailure("服务器异常");
                    }
                });
    }

    @Override
    public void deleteVcards(String org_uid, String id, final MyListener myLisnter) {
        Map<String, String> params = new HashMap<>();
        // Both values come from the caller unchecked, and delete does not read the current user at
        // all.
        params.put("org_uid", org_uid);
        params.put("id", id);
        NetLog.getLog(Base_URL.getUrl("user/vcards/delete"), params);
        OkGo.getInstance();
        OkGo.post(Base_URL.getUrl("user/vcards/delete"))
                .params(params)
                .tag(Base_Activity.class.getSimpleName())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        MyLog.gj("获取数据=" + s);
                        myLisnter.onSuccess(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (!call.isCanceled())
                            myLisnter.onFailure("服务器异常");
                    }
                });
    }

    @Override
    public void storeVcards(List<VcardseGroup> vcardseGroups, String template,String id, final MyListener myListener) {
        Map<String, String> params = new HashMap<>();
        // These are put first, so a group whose key is org_uid or template overwrites them in the
        // HashMap; when group keys repeat, the last value is kept.
        params.put("org_uid", ObdeVikApplication.getInstance().getUser_2().getId());
        params.put("template", template);
        // Each group adds one form field named by its key; a null list throws here, and an empty
        // list sends only org_uid, template and id when present.
        for (int i = 0; i < vcardseGroups.size(); i++) {
            params.put(vcardseGroups.get(i).key, vcardseGroups.get(i).value);
        }

        // TextUtils.isEmpty treats both null and an empty id as a new card. Example: id "7" posts
        // org_uid, template, the group fields and id=7 to user/vcards/update, while id "" posts
        // the same fields without id to user/vcards/store.
        if(!TextUtils.isEmpty(id)) {
            // This is added after the group loop, so it wins over any group whose key is id.
            params.put("id", id);
            NetLog.getLog(Base_URL.getUrl("user/vcards/update"), params);
            OkGo.getInstance();
            OkGo.post(Base_URL.getUrl("user/vcards/update"))
                    .params(params)
                    .tag(Base_Activity.class.getSimpleName())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            MyLog.gj("获取数据=" + s);
                            myListener.onSuccess(s);
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            if (!call.isCanceled())
                                myListener.onFailure("服务器异常");
                        }
                    });
        }else{
            NetLog.getLog(Base_URL.getUrl("user/vcards/store"), params);
            OkGo.getInstance();
            OkGo.post(Base_URL.getUrl("user/vcards/store"))
                    .params(params)
                    .tag(Base_Activity.class.getSimpleName())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            MyLog.gj("获取数据=" + s);
                            myListener.onSuccess(s);
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            if (!call.isCanceled())
                                myListener.onFailure("服务器异常");
                        }
                    });
        }

    }
}
