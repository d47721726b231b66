/*
 * Callback telling whether a requested permission was granted or denied.
 */
package com.welveto.listener;

/**
 * <p/>
 * Description: 权限监听回调
 */

public interface PermissionsResultListener {
    void onPermissionGranted();

    void onPermissionDenied();
}
