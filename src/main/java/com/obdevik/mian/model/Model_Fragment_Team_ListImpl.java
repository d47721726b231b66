/*
 * Requests the frequently used departments for a caller-supplied user id with a tagged GET, and
 * forwards the raw response body to the listener. The id comes from the argument rather than the
 * application user, so this request itself does not need a logged-in user.
 */
package com.obdevik.mian.model;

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

//常用部门
public class Model_Fragment_Team_ListImpl implements Model_Fragment_Team_List {
    //获取常用部门
    @Override
    public void getOftenRelation(String userid, final MyListener myListener) {

        Map<String, String> params = new HashMap<>();
        params.put("user_id",userid);
        NetLog.getLog(Base_URL.getUrl("relation/getOftenRelation"), params);

        OkGo.<String>get(Base_URL.getUrl("relation/getOftenRelation"))
                .params(params)
                .tag(Base_Activity.class.getSimpleName())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {

                        myListener.onSuccess(body);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Only errors on calls that were not cancelled reach the listener; a
                        // cancelled call ends with no callback.
                        if (!call.isCanceled()) {
                            myListener.onFailure("请求失败");
                        }
                    }
                });
    }
}
