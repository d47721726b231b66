/*
 * Declares the QR sign-key status refresh and the blessing-card fetch, both reporting through a
 * listener.
 */
package com.obdevik.mian.model;

import com.welveto.listener.MyListener;

//首页
public interface Model_Main {

    void refreshQrCodeStatus(String signkey , final MyListener myListener);

    void getBlessingCard(final MyListener myListener);

}
