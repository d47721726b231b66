/*
 * Declares the profile page calls for user info, app sharing, punch card, QR status refresh and
 * logout, each answering through a listener.
 */
package com.obdevik.mian.model;

import com.welveto.listener.MyListener;

//我的页面基础方法提取
public interface Model_Mycenter {

    void getUserBaseInfo( final MyListener myListener);

    void shareApp( final MyListener myListener);

    void getPunchCard( final MyListener myListener);

    void refreshQrCodeStatus(String signkey , final MyListener myListener);

    void logOut( final MyListener myListener);
}
