/*
 * Sends three requests to the OKR objective endpoints through OkGo: the level above an objective,
 * the level below it, and deleting one. Each method puts its arguments into a parameter map,
 * builds the URL from a path with Base_URL and hands both to NetLog. It then sends the request and
 * relays the result to the caller's MyListener. The listener gets the raw response body on success
 * and a fixed failure text on error, and no parsing happens here.
 */
package com.obdevik.okr.model;

import com.welveto.base.Base_Activity;
import com.welveto.listener.MyListener;
import com.welveto.utils.MyLog;
import com.obdevik.base.Base_URL;
import com.obdevik.utils.NetLog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class Model_Up_One_Level_Impl implements Model_Up_One_Level {
    @Override
    public void getUpLecelList(String org_uid,String obj_id,String parent_path,final MyListener listener){

        // Keys are the request parameter names; the two level queries differ only in parent_path
        // and the endpoint path.
        HashMap<String, String> params = new HashMap<>();
        params.put("org_uid",org_uid);
        params.put("obj_id",obj_id);
        params.put("parent_path",parent_path);

        String url = Base_URL.getUrl("okr/objective/preLevel");

        NetLog.getLog(url,params);

        // Every request here carries the same tag string, so cancelling that tag through OkGo
        // cancels these requests along with any others sharing it.
        OkGo.get(url).params(params).tag(Base_Activity.class.getSimpleName())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        MyLog.gj("asdffg="+s);

                        listener.onSuccess(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A cancelled call is not logged, but the listener below still gets
                        // onFailure, so callers see a failure even for a cancel they caused.
                        if(!call.isCanceled()){
                            MyLog.e("请求失败",e.toString());
                        }
                        listener.onFailure("请求失败");
                    }
                });
    }

    @Override
    public void getNextLecelList(String org_uid, String obj_id, final MyListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("org_uid",org_uid);
        params.put("obj_id",obj_id);

        // Same flow as getUpLecelList, without parent_path and against the nextLevel path.
        String url = Base_URL.getUrl("okr/objective/nextLevel");

        NetLog.getLog(url,params);

        OkGo.get(url).params(params).tag(Base_Activity.class.getSimpleName())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        MyLog.gj("asdffg="+s);

                        listener.onSuccess(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if(!call.isCanceled()){
                            MyLog.e("请求失败",e.toString());
                        }
                        listener.onFailure("请求失败");
                    }
                });
    }

    @Override
    public void deleteObjective(String org_uid, String id, final MyListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("org_uid",org_uid);
        params.put("id",id);

        String url = Base_URL.getUrl("okr/objective/delete");

        NetLog.getLog(url,params);

        // Deletion is sent as POST, while the two level queries use GET.
        OkGo.post(url).params(params).tag(Base_Activity.class.getSimpleName())
        .execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                MyLog.gj("asdffg="+s);

                listener.onSuccess(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if(!call.isCanceled()){
                    MyLog.e("请求失败",e.toString());
                }
                // Delete reports its own fixed failure text instead of the one the list queries
                // use.
                listener.onFailure("删除失败");
            }
        });

    }

}
