/*
 * Implements the recent-files operations as GET requests through OkGo. Each method builds a string
 * map, logs it with NetLog, tags the call with Base_Activity's simple name, and relays the raw
 * body or a fixed failure message to MyListener. The methods share no state, so they can run in
 * any order. Cancelling the shared tag suppresses the failure report of every pending call.
 */
package com.obdevik.cloud.model;

import com.welveto.base.Base_Activity;
import com.welveto.listener.MyListener;
import com.obdevik.base.Base_URL;
import com.obdevik.utils.NetLog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class Model_Cloud_Recently_Impl implements Model_Cloud_Recently {

    @Override
    public void folderTree(String org_uid, String keyword, int page, String parent_id, MyListener myListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("org_uid", org_uid);
        map.put("keyword", keyword);
        map.put("page", String.valueOf(page));
        map.put("parent_id", parent_id);

        NetLog.getLog(Base_URL.getUrl("cloud/folderTree"), map);
        OkGo.getInstance().get(Base_URL.getUrl("cloud/folderTree")).params(map).tag(Base_Activity.class.getSimpleName()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                myListener.onSuccess(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // super.onError runs before the cancel check so the base callback's own handling
                // is not skipped.
                super.onError(call, response, e);
                if (!call.isCanceled()) {
                    myListener.onFailure("获取公告列表信息失败");
                }
            }
        });
    }

    @Override
    public void getLatelyFileList(String org_uid, MyListener myListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("org_uid", org_uid);

        NetLog.getLog(Base_URL.getUrl("cloud/getLatelyFileList"), map);
        OkGo.getInstance().get(Base_URL.getUrl("cloud/getLatelyFileList")).params(map).tag(Base_Activity.class.getSimpleName()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                myListener.onSuccess(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The failures of cancelled calls are dropped, so cancelling the shared tag yields
                // no failure callback.
                if (!call.isCanceled()) {
                    myListener.onFailure("获取列表信息失败");
                }
            }
        });
    }

    @Override
    public void deleteFile(String org_uid, String file_id, MyListener myListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("org_uid", org_uid);
        map.put("file_id", file_id);

        NetLog.getLog(Base_URL.getUrl("cloud/deleteFile"), map);
        OkGo.getInstance().get(Base_URL.getUrl("cloud/deleteFile")).params(map).tag(Base_Activity.class.getSimpleName()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                myListener.onSuccess(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (!call.isCanceled()) {
                    myListener.onFailure("删除失败");
                }
            }
        });
    }

    /**
     * The integer ids are turned into text by concatenation, so parent_id 0 and file_id 42 are
     * sent as "0" and "42", and negative values keep their minus sign.
     */
    @Override
    public void rename(String new_name, String org_uid, int parent_id, int file_id, MyListener myListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("new_name", new_name);
        map.put("org_uid", org_uid);
        map.put("parent_id", "" + parent_id);
        map.put("file_id", "" + file_id);

        NetLog.getLog(Base_URL.getUrl("cloud/refilename"), map);
        // Uses the same cloud/refilename endpoint as the personal-center rename, so both screens
        // send identical field names.
        OkGo.getInstance().get(Base_URL.getUrl("cloud/refilename")).params(map).tag(Base_Activity.class.getSimpleName()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                myListener.onSuccess(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (!call.isCanceled()) {
                    myListener.onFailure("重命名失败");
                }
            }
        });
    }
}
