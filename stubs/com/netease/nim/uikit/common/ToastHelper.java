// Stand-in for the NetEase IM UIKit (not served): toasts on the application context.
package com.netease.nim.uikit.common;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    public static void showToast(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public static void showToastLong(Context context, int resId) {
        Toast.makeText(context.getApplicationContext(), context.getString(resId), Toast.LENGTH_LONG).show();
    }
}
