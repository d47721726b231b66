/*
 * Contract for a presenter that requests the app QR code for its view.
 */
package com.obdevik.my.presenter;

public interface Presenter_AppQrcode {
    void getAppQrcode();
}
