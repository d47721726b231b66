/*
 * Contract for submitting a field clock-in with an attached file and fetching past field clock-in
 * records.
 */
package com.obdevik.arcfacedemo.presenter;

public interface Presenter_WaiQinDaKa {

    /**
     * 外勤打卡提交
     */
    void createOutBills(String filePath, String type, String range, String address, String remark, String longitude, String latitude);


    /**
     * 获取外勤打卡记录
     */
    void getOutCardList();
}
