/*
 * Declares the model calls behind the punch screen; each method returns void and hands its reply
 * to the MyListener it is given.
 */
package com.obdevik.arcfacedemo.model;

import com.welveto.listener.MyListener;

/**
 * Attendance punch requests.
 */
public interface Model_Kaoqin_Daka {

    void getLocationInfo(MyListener listener);

    void getLocationOvertimeCard(MyListener listener);

    void resetOvertimeCard(MyListener listener);

    void appOpen(String page, MyListener listener);

    /**
     * Every argument travels as a string, including coordinates, range and time.
     */
    void submitAttendenceRecord(String address, String post_id, String longitude, String latitude,
                                String post_name, String department_id, String range, String time,
                                String type, String department_name, String name, MyListener listener);
}
