/*
 * Supplies a reusable thread-switching step that Observables apply with compose.
 */
package com.obdevik.cloud.tbs.utils;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {

    /**
     * Work on the io threads, results on the main thread.
     */
    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        // Each call returns a new transformer; subscribeOn applies to the whole chain, while
        // observeOn affects only what follows it.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
