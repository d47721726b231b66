/*
 * Fetches the contacts list through a one-hour OkGo cache and posts subscription requests, passing
 * the raw response text to a MyListener. getcontactsList answers from the cache entry stored under
 * "contacts" when a valid one exists, and only otherwise goes to the network. The cached and
 * network paths both end in listener.onSuccess. subscribe pairs the logged-in user's id with the
 * target id and makes no callback on a cancelled call.
 */
package com.obdevik.mian.model;

import com.welveto.base.Base_Activity;
import com.welveto.listener.MyListener;
import com.welveto.utils.MyLog;
import com.obdevik.ObdeVikApplication;
import com.obdevik.base.Base_URL;
import com.obdevik.utils.NetLog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

//在职员工
public class Model_Fragment_Staff_ListImpl implements Model_Fragment_Staff_List {

    //通讯录
    @Override
    public void getcontactsList(final MyListener myListener) {
        // No request parameters are added, so the single cache entry under the fixed key does not
        // vary with arguments or with the logged-in user.
        Map<String, String> params = new HashMap<>();
        NetLog.getLog(Base_URL.getUrl("relation/contacts"), params);
        OkGo.<String>get(Base_URL.getUrl("relation/contacts"))
                .cacheKey("contacts")
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)//没有缓存时才请求网络
                .cacheTime(60 * 60 * 1000)                  //缓存有效期，1 小时
                .params(params)
                .tag(Base_Activity.class.getSimpleName())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        MyLog.gj("通讯录列表="+body);
                        myListener.onSuccess(body);
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (!call.isCanceled()) {
                            MyLog.e("asdfg", e.toString());

                        }
                        myListener.onFailure("获取通讯录列表列表失败");
                    }

                    // A cache hit goes through the same listener.onSuccess as a network result, so
                    // the caller cannot tell the two apart.
                    @Override
                    public void onCacheSuccess(String response,  Call call) {
                        MyLog.gj("缓存通讯录列表="+response);
                        myListener.onSuccess(response);
                    }

                    // A cache read error reaches the listener with its own message, separate from
                    // the network failure message above.
                    @Override
                    public void onCacheError(Call call, Exception e) {
                        super.onCacheError(call, e);
                        if (!call.isCanceled()) {
                            MyLog.e("asdfg", e.toString());
                        }
                        myListener.onFailure("获取通讯录列表缓存失败");
                    }
                });
    }

    //订阅
    @Override
    public void subscribe(String pub_org_uid, final MyListener myListener) {

        Map<String, String> params = new HashMap<>();
        // getUser_2() is dereferenced without a null check, so a user must be loaded before
        // subscribe is called.
        params.put("sub_org_uid",ObdeVikApplication.getInstance().getUser_2().getId());
        params.put("pub_org_uid",pub_org_uid);
        NetLog.getLog(Base_URL.getUrl("okr/subscribe"), params);

        OkGo.<String>post(Base_URL.getUrl("okr/subscribe"))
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
                        // On a cancelled call the listener receives neither onSuccess nor
                        // onFailure.
                        if (!call.isCanceled()){
                            myListener.onFailure("订阅失败");
                        }
                    }
                });
    }
}
