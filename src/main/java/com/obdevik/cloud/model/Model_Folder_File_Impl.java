/*
 * Sends two GET requests to the cloud server, a paged folder listing and a folder creation, and
 * hands the raw response body to the caller's MyListener without parsing it. Each method copies
 * its arguments into a string map and passes that map with the URL to NetLog.getLog. It then sends
 * the same map as query parameters through OkGo. The callbacks run asynchronously. A transport
 * error reaches onFailure with a fixed message, except when the call was cancelled; then the
 * listener hears nothing.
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

public class Model_Folder_File_Impl implements Model_Folder_File {

    @Override
    public void folderTree(String org_uid, String keyword, int page, String parent_id, final MyListener myListener) {
        Map<String, String> param = new HashMap<>();
        param.put("org_uid", org_uid);
        param.put("keyword", keyword);
        // The page number is sent as text, so page 3 becomes "3".
        param.put("page", String.valueOf(page));
        param.put("parent_id", parent_id);
        NetLog.getLog(Base_URL.getUrl("cloud/folderTree"), param);
        OkGo.get(Base_URL.getUrl("cloud/folderTree"))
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
                // A cancelled call ends silently, so after a cancel the caller gets neither
                // onSuccess nor onFailure.
                if (!call.isCanceled()) {
                    myListener.onFailure("创建文件夹失败");
                }
            }
        });
    }
}
