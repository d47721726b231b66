/*
 * Contract for a presenter that fetches the overtime record list.
 */
package com.obdevik.arcfacedemo.presenter;

public interface Presenter_JiaBanLog {

    /**
     * 获取加班记录
     */
    void getOvertimeList();
}
