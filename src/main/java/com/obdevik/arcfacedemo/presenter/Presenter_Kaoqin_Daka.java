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

    void appOpen(String arg1);

    /**
     * 打卡（无人脸）
     */
    void submitAttendenceRecord(String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, String arg9, String arg10, String arg11);
}
