package com.obdevik.arcfacedemo.presenter;

/**
 * Presenter contract for field punch submission and record list.
 */
public interface Presenter_WaiQinDaKa {

    /**
     * 外勤打卡提交
     */
    void createOutBills(String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7);


    /**
     * 获取外勤打卡记录
     */
    void getOutCardList();
}
