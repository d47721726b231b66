/*
 * Declares the message screen calls: notice and information lists, marking an announcement read,
 * opening a page by path, and refreshing QR status.
 */
package com.obdevik.mian.model;

import com.welveto.listener.MyListener;

//消息
public interface Model_Nesw {

    void getNoticeList(final MyListener myListener);

    //获取消息列表
   void getInformationList(final MyListener myListener);

   //公告已读功能
    void readAnnouncement(String id, final MyListener myListener);

    void appOpen(String path, MyListener myListener);

    void refreshQrCodeStatus(String signKey, MyListener myListener);
}
