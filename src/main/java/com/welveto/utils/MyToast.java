/*
 * One static instance holds the context that every show call uses.
 */
package com.welveto.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts on the application context, which the application hands in once with init.
 */
public class MyToast {
    private static final MyToast INSTANCE = new MyToast();
    private Context context;

    public static MyToast instance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        // The application context is kept instead of the given one, so no activity is held after
        // it closes; show relies on init having run first, because the context is null until then.
        INSTANCE.context = context.getApplicationContext();
    }

    public void show(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
