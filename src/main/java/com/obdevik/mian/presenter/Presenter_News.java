/*
 * Declares the home screen's presenter calls for notices, information lists, announcements, app
 * opens and QR status.
 */
package com.obdevik.mian.presenter;

/**
 * 首页
 */

public interface Presenter_News {
    void getNoticeList();

    void getInformationList();

    void readAnnouncement(String information_id);//置顶公告已读

    void appOpen(String path);//记录应用商店app打开

    void refreshQrCodeStatus(String qrcode);//刷新二维码状态接口
}
