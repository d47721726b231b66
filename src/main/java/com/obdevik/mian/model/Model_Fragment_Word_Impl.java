/*
 * Loads the work modules and opens system pages by name, forwarding each raw response body to the
 * listener. Both methods add user_id only when a user is loaded, so with no user the key is absent
 * rather than empty. appOpen builds its path from the page argument and adds a fixed source field.
 * The two differ on errors: getWorkModules stays silent after a cancel, while appOpen reports
 * failure for every error.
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

//工作
public class Model_Fragment_Word_Impl implements Model_Fragment_Word {
    //获取工作模块功能
    @Override
    public void getWorkModules(final MyListener listener) {
        Map<String, String> params = new HashMap<>();
        // Unlike Model_DetailsImpl, no empty user_id is sent here; with no loaded user the key is
        // simply left out.
        if(ObdeVikApplication.getInstance().getUser_2()!=null) {
            params.put("user_id", ObdeVikApplication.getInstance().getUser_2().getId());
        }
        NetLog.getLog(Base_URL.getUrl("getWorkModules"), params);
        OkGo.<String>get(Base_URL.getUrl("getWorkModules"))
                .params(params)
                .tag(Base_Activity.class.getSimpleName())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        listener.onSuccess(body);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A cancelled request produces no callback here.
                        if (!call.isCanceled()) {
                            listener.onFailure("请求失败请重试！");
                        }
                    }
                });
    }
    //工作入口
    @Override
    public void appOpen(String page, MyListener listener) {
        Map<String, String> params = new HashMap<>();
        // user_id is omitted when no user is loaded or the current user's id is null.
        if(ObdeVikApplication.getInstance().getUser_2()!=null && ObdeVikApplication.getInstance().getUser_2().getId()!=null) {
            params.put("user_id", ObdeVikApplication.getInstance().getUser_2().getId());
        }
        // source is the same fixed text "2" for every page.
        params.put("source","2");
        NetLog.getLog(Base_URL.getUrl("system/"+page), params);
        // The page name is appended as given, so a page of "foo" requests
        // Base_URL.getUrl("system/foo").
        OkGo.<String>get(Base_URL.getUrl("system/"+page))
                .params(params)
                .tag(Base_Activity.class.getSimpleName())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        MyLog.gj("asdffg="+body);
                        listener.onSuccess(body);

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Cancellation only suppresses the log line; listener.onFailure still runs
                        // for every error.
                        if (!call.isCanceled()) {

                            MyLog.e("请求失败请重试", e.toString());

                        }
                        listener.onFailure("请求失败请重试");
                    }
                });
    }

}
