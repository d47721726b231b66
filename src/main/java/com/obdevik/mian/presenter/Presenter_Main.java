/*
 * Presenter contract for refreshing a QR code's status and loading blessing cards.
 */
package com.obdevik.mian.presenter;

public interface Presenter_Main {
    void refreshQrCodeStatus(String signKey);

    void getBlessingCard();
}
