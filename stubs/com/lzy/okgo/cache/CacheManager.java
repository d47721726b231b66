// Stand-in for OkGo 2.x's response cache (not served): an in-memory store of response bodies by cache key.
package com.lzy.okgo.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum CacheManager {
    INSTANCE;

    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    private final Map<String, Long> expiries = new ConcurrentHashMap<>();

    /** The fresh body stored under key, or null when there is none or it has expired. */
    public String get(String key) {
        Long expiry = expiries.get(key);
        if (expiry == null || expiry < System.currentTimeMillis()) {
            return null;
        }
        return bodies.get(key);
    }

    public void put(String key, String body, long cacheTime) {
        bodies.put(key, body);
        expiries.put(key, cacheTime < 0 ? Long.MAX_VALUE : System.currentTimeMillis() + cacheTime);
    }

    public boolean clear() {
        bodies.clear();
        expiries.clear();
        return true;
    }
}
