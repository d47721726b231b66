// Part of the stand-in for the NetEase IM SDK (not served): the in-memory services finish their
// work at once; the callback given to setCallback is posted to the main Looper (like the SDK,
// which answers on the main thread), and not run at all once the future is aborted.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

public class LocalFuture<T> implements AbortableFuture<T> {
    private final T result;
    private final int code;
    private volatile boolean aborted;

    private LocalFuture(T result, int code) {
        this.result = result;
        this.code = code;
    }

    public static <T> LocalFuture<T> success(T result) {
        return new LocalFuture<>(result, 200);
    }

    public static <T> LocalFuture<T> failed(int code) {
        return new LocalFuture<>(null, code);
    }

    @Override
    public void setCallback(final RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (aborted) {
                    return;
                }
                if (code == 200) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailed(code);
                }
            }
        });
    }

    @Override
    public boolean abort() {
        aborted = true;
        return true;
    }
}
