// Stand-in for the NetEase IM UIKit (not served): a run-time permission request built fluently.
package com.netease.nim.uikit.support.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class MPermission {
    private final Activity activity;
    private int requestCode;
    private String[] permissions;

    private MPermission(Activity activity) {
        this.activity = activity;
    }

    public static MPermission with(Activity activity) {
        return new MPermission(activity);
    }

    public MPermission setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * Nothing in this stub calls the methods marked with the OnMPermission annotations; the
     * UIKit's MPermission finds and calls them by reflection.
     */
    public void request() {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void printMPermissionResult(boolean preRequest, Activity activity, String[] permissions) {
        for (String permission : permissions) {
            boolean granted = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            Log.i("MPermission", (preRequest ? "before request: " : "after request: ") + permission + " granted=" + granted);
        }
    }
}
