/*
 * Declares one asynchronous request for the app QR code, answered through a MyListener.
 */
package com.obdevik.my.model;

import com.welveto.listener.MyListener;

public interface Model_AppQrcode {
    void getAppQrcode(MyListener myListener);
}
