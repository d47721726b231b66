/*
 * Implements the personal-center cloud operations as OkGo requests against Base_URL endpoints.
 * Each method follows one pattern: it copies its arguments into a HashMap under the server's field
 * names and hands the URL and map to NetLog.getLog. It then sends the request tagged with
 * Base_Activity's simple name and passes the raw response string to MyListener.onSuccess, or a
 * fixed message to onFailure. Only uploadFile uses POST, and the rest use GET. No state is shared
 * between calls, so callers decide any ordering, such as refreshing the listing after a create.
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

public class Model_Cloud_MyCenter_Impl implements Model_Cloud_MyCenter {

    /**
     * page is converted with String.valueOf, so 1 is sent as "1", while page_size is already text
     * and is sent unchanged.
     */
    @Override
    public void folderTree(String org_uid, String keyword, int page, String parent_id, String org_name, String page_size, MyListener myListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("org_uid", org_uid);
        map.put("keyword", keyword);
        map.put("page", String.valueOf(page));
        map.put("parent_id", parent_id);
        map.put("org_name", org_name);
        map.put("page_size", page_size);

        NetLog.getLog(Base_URL.getUrl("cloud/folderTree"), map);
        OkGo.getInstance().get(Base_URL.getUrl("cloud/folderTree")).params(map).tag(Base_Activity.class.getSimpleName()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The body is not parsed here, so the listener receives the exact string the
                // server returned.
                myListener.onSuccess(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // super.onError runs first so the StringCallback base handling still happens. A
                // call that was cancelled, for example by cancelling the shared tag, then reports
                // nothing to the listener.
                super.onError(call, response, e);
                if (!call.isCanceled()) {
                    myListener.onFailure("获取公告列表信息失败");
                }
            }
        });
    }

    /**
     * Sends the folder name, owner, authority, parent and source as GET parameters to
     * cloud/createFolder, and on success hands back the raw body.
     */
    @Override
    public void createFolder(String file_name, String org_uid, String authority, String parent_id, String file_source, MyListener myListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("file_name", file_name);
        map.put("org_uid", org_uid);
        map.put("authority", authority);
        map.put("parent_id", parent_id);
        map.put("file_source", file_source);

        NetLog.getLog(Base_URL.getUrl("cloud/createFolder"), map);
        OkGo.getInstance().get(Base_URL.getUrl("cloud/createFolder")).params(map).tag(Base_Activity.class.getSimpleName()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                myListener.onSuccess(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (!call.isCanceled()) {
                    myListener.onFailure("创建文件夹失败");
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

    @Override
    public void rename(String new_name, String org_uid, String parent_id, String file_id, MyListener myListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("new_name", new_name);
        map.put("org_uid", org_uid);
        // Concatenating with "" leaves a String argument as it is, but turns a null argument into
        // the text "null", so both keys always carry a value.
        map.put("parent_id", "" + parent_id);
        map.put("file_id", "" + file_id);

        NetLog.getLog(Base_URL.getUrl("cloud/refilename"), map);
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

    @Override
    public void uploadFile(String org_uid, String parent_id, String authority, String size, String suffix, String file_name, String oss_file_name, String file_source, String file_url, MyListener myListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("org_uid", org_uid);
        map.put("parent_id", parent_id);
        map.put("authority", authority);
        map.put("size", size);
        map.put("suffix", suffix);
        map.put("file_name", file_name);
        map.put("oss_file_name", oss_file_name);
        map.put("file_source", file_source);
        map.put("file_url",file_url);

        NetLog.getLog(Base_URL.getUrl("cloud/uploadFile"), map);
        // Uses POST with params, so OkGo puts the map in the request body as form fields instead
        // of the query string, unlike the other methods here.
        OkGo.getInstance().post(Base_URL.getUrl("cloud/uploadFile")).params(map).tag(Base_Activity.class.getSimpleName()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                myListener.onSuccess(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (!call.isCanceled()) {
                    myListener.onFailure("上传失败");
                }
            }
        });
    }
}
