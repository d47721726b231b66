/*
 * Either field is null when the reply leaves it out, so readers use the one their request returns.
 */
package com.obdevik.mian.bean;

/**
 * A page address to open (url) or the app's invite QR code image (qrcode).
 */
public class AppOpenBean {
    private String url;
    private String qrcode;

    public String getUrl() {
        return url;
    }

    public String getQrcode() {
        return qrcode;
    }
}
