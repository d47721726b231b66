/*
 * Fetches one page of the cloud/folderTree listing with OkGo and forwards the raw response string
 * to the caller's MyListener. The arguments are copied into a map, passed with the URL to
 * NetLog.getLog, then sent as GET parameters, with page turned to text by String.valueOf. A
 * failure reports a fixed message unless the call was cancelled.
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

public class Model_Activity_CloudSend_List_Impl implements Model_Activity_CloudSend_List {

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
        // The request is tagged with Base_Activity's simple name, the tag every model here uses,
        // so cancelling that tag through OkGo drops this request along with all the others.
        OkGo.getInstance().get(Base_URL.getUrl("cloud/folderTree")).params(map).tag(Base_Activity.class.getSimpleName()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                myListener.onSuccess(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A cancelled call ends silently, with neither a success nor a failure reaching
                // the listener.
                if (!call.isCanceled()) {
                    myListener.onFailure("获取公告列表信息失败");
                }
            }
        });
    }
}
