/*
 * Declares what the punch screen asks of its presenter; each method matches a Model_Kaoqin_Daka
 * call without the listener argument.
 */
package com.obdevik.arcfacedemo.presenter;

/**
 * Presenter contract for the punch screen.
 */
public interface Presenter_Kaoqin_Daka {

    /**
     * 获取考勤规则
     */
    void getLocationInfo();

    /**
     * 获取加班签到规则
     */
    void getLocationOvertimeCard();

    /**
     * 重置加班签到
     */
    void resetOvertimeCard();

    /**
     * Pairs by name with View_Kaoqin_Daka.appOpenSuccess, which receives a URL.
     */
    void appOpen(String page);

    /**
     * 打卡（无人脸）
     */
    void submitAttendenceRecord(String address, String post_id, String longitude, String latitude, String post_name, String department_id, String range, String time, String type, String department_name, String name);
}
