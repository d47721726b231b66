/*
 * Fetches the logged-in user's objectives for one year and OKR type with a single GET and hands
 * the raw response text to the listener. The parameter okr_types is sent under the singular key
 * okr_type.
 */
package com.obdevik.okr.model;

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

public class Model_OKR_Establish_Impl implements Model_OKR_Establish {

    @Override
    public void getObjectivesMianList(String year, String okr_types, final MyListener mListener) {
        Map<String, String> params = new HashMap<>();
        // Only a null id drops org_uid. getUser_2() itself must be non-null here, and year and
        // okr_type are sent whatever their value.
        if (ObdeVikApplication.getInstance().getUser_2().getId() != null) {
            params.put("org_uid", ObdeVikApplication.getInstance().getUser_2().getId());
        }
        params.put("year", year);
        params.put("okr_type", okr_types);
        NetLog.getLog(Base_URL.getUrl("okr/objective/mine"), params);
        // As a GET, all three values go in the query string.
        OkGo.get(Base_URL.getUrl("okr/objective/mine"))
                .params(params)
                .tag(Base_Activity.class.getSimpleName())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The whole response body is written to the log before the listener
                        // receives it.
                        MyLog.gj("asdffg="+s);
                        mListener.onSuccess(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Only the log line depends on cancellation. onFailure below fires for
                        // cancelled calls too, as in Model_Up_One_Level_Impl.
                        if (!call.isCanceled()) {
                            MyLog.e("请求失败", e.toString());
                        }
                        mListener.onFailure("请求失败");
                    }
                });
    }
}
