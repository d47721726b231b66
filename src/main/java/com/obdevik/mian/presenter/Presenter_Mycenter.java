/*
 * Presenter contract for user info, punch card, logout, app sharing and QR status refresh.
 */
package com.obdevik.mian.presenter;

public interface Presenter_Mycenter {

    void getUserBaseInfo();

    void getPunchCard();

    void logOut();

    void shareApp();

    void refreshQrCodeStatus(String signKey);
}
