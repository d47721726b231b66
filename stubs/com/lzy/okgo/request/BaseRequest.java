// Stand-in for OkGo 2.x's requests (not served): builds an OkHttp call from url, params, tag and cache
// settings, runs it on OkHttp's threads and hands the body to the StringCallback on the main Looper.
// As in OkGo 2.x, HTTP 404 and 5xx are errors; every other status delivers the body to onSuccess.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheManager;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest<R>> {
    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private Object tag;
    private String cacheKey;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private long cacheTime = -1;

    protected BaseRequest(String url) {
        this.url = url;
        params.putAll(OkGo.getInstance().getCommonParams().urlParamsMap);
    }

    @SuppressWarnings("unchecked")
    protected R self() {
        return (R) this;
    }

    public R params(Map<String, String> map) {
        params.putAll(map);
        return self();
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return self();
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return self();
    }

    public R cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return self();
    }

    protected abstract Request.Builder builder();

    public void execute(final StringCallback callback) {
        final OkGo okGo = OkGo.getInstance();
        final Call call = okGo.getOkHttpClient().newCall(builder().tag(tag).build());
        // Only IF_NONE_CACHE_REQUEST reads the cache here, and a request without a cacheKey never
        // touches it. In OkGo, REQUEST_FAILED_READ_CACHE and FIRST_CACHE_THEN_REQUEST read it too,
        // and a missing cacheKey is built from the URL and params.
        if (cacheMode == CacheMode.IF_NONE_CACHE_REQUEST && cacheKey != null) {
            final String cached = CacheManager.INSTANCE.get(cacheKey);
            if (cached != null) {
                okGo.getDelivery().post(() -> callback.onCacheSuccess(cached, call));
                return;
            }
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                okGo.getDelivery().post(() -> callback.onError(c, null, e));
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                final String body = response.body() == null ? "" : response.body().string();
                final int code = response.code();
                if (code == 404 || code >= 500) {
                    okGo.getDelivery().post(() -> callback.onError(c, response, new IllegalStateException("HTTP " + code)));
                    return;
                }
                if (cacheMode != CacheMode.NO_CACHE && cacheKey != null) {
                    CacheManager.INSTANCE.put(cacheKey, body, cacheTime);
                }
                okGo.getDelivery().post(() -> callback.onSuccess(body, c, response));
            }
        });
    }
}
