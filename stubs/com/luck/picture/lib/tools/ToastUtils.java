// Stand-in for PictureSelector 2.x's ToastUtils (its CameraX dependencies are not served): a short
// toast on the application context, skipped when the last one is under 1.5 s old.
package com.luck.picture.lib.tools;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static long last;

    public static void s(Context context, String msg) {
        long now = System.currentTimeMillis();
        if (now - last >= 1500) {
            last = now;
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
