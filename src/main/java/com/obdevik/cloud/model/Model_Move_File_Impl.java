/*
 * Sends three GET requests to the cloud server and passes each raw response body to the caller's
 * MyListener unparsed: a paged folder listing with org_name and page_size, removeFile with file_id
 * and a target to_file_id, and folder creation. Every method builds a string map and passes it
 * with the URL to NetLog.getLog. It then sends the map as query parameters through OkGo, tagged
 * with Base_Activity's simple name. folderTree and createFolder use the same paths as
 * Model_Folder_File_Impl, and folderTree adds two more parameters.
 */
package com.obdevik.cloud.model;

import com.welveto.base.Base_Activity;
import com.welveto.listener.MyListener;
import com.obdevik.base.Base_URL;
import com.obdevik.utils.NetLog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class Model_Move_File_Impl implements Model_Move_File {
    @Override
    public void folderTree(String org_uid, String keyword, int page, String parent_id, String org_name, String page_size, final MyListener myListener) {
        Map<String, String> param = new HashMap<>();
        param.put("org_uid", org_uid);
        param.put("keyword", keyword);
        param.put("page", String.valueOf(page));
        param.put("parent_id", parent_id);
        param.put("org_name", org_name);
        // page_size is passed through as a string as given, unlike page, which is converted from
        // int here.
        param.put("page_size", page_size);
        NetLog.getLog(Base_URL.getUrl("cloud/folderTree"), param);
        OkGo.get(Base_URL.getUrl("cloud/folderTree"))
                .params(param)
                .tag(Base_Activity.class.getSimpleName()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The body is forwarded as is, even if it reports an error status; reading the
                // status is left to the listener.
                myListener.onSuccess(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // onFailure fires only for calls that were not cancelled; after a cancel the
                // listener gets neither callback.
                if (!call.isCanceled()) {
                    myListener.onFailure("获取公告列表信息失败");
                }
            }
        });
    }

    @Override
    public void removeFile(String org_uid, String to_file_id, String file_id, final MyListener myListener) {
        Map<String, String> param = new HashMap<>();
        param.put("org_uid", org_uid);
        param.put("to_file_id", to_file_id);
        param.put("file_id", file_id);
        NetLog.getLog(Base_URL.getUrl("cloud/removeFile"), param);
        // removeFile uses GET like the others, so file_id and to_file_id travel in the query
        // string.
        OkGo.get(Base_URL.getUrl("cloud/removeFile"))
                .params(param)
                .tag(Base_Activity.class.getSimpleName()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                myListener.onSuccess(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (!call.isCanceled()) {
                    myListener.onFailure("获取公告列表信息失败");
                }
            }
        });
    }

    @Override
    public void createFolder(String file_name, String org_uid, String authority, String parent_id, String file_source, final MyListener myListener) {
        Map<String, String> param = new HashMap<>();
        param.put("file_name", file_name);
        param.put("org_uid", org_uid);
        param.put("authority", authority);
        param.put("parent_id", parent_id);
        param.put("file_source", file_source);
        NetLog.getLog(Base_URL.getUrl("cloud/createFolder"), param);
        OkGo.get(Base_URL.getUrl("cloud/createFolder"))
                .params(param)
                .tag(Base_Activity.class.getSimpleName()).execute(new StringCallback() {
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
}
