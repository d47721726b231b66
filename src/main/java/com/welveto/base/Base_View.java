/*
 * Callbacks every screen implements so a presenter can drive loading, network-error and
 * session-expiry feedback.
 */
package com.welveto.base;

/**
 * What every screen offers its presenter: the loading dialog, the network-error notice and the
 * login-expired hook (status_code 403).
 */
public interface Base_View {
    void showDialog();

    void dismissDialog();

    void showNetWorkError();

    void loginExpire(String msg);
}
