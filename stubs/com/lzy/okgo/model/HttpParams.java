// Stand-in for OkGo 2.x's HttpParams (not served): string parameters by key; a later put of a key replaces it.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpParams {
    /**
     * One value per key; OkGo keeps a list of values per key.
     */
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }

    public void put(HttpParams params) {
        urlParamsMap.putAll(params.urlParamsMap);
    }

    public void remove(String key) {
        urlParamsMap.remove(key);
    }
}
