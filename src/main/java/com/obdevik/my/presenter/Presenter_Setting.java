/*
 * Contract for a presenter offering logout and a version-upgrade check.
 */
package com.obdevik.my.presenter;

public interface Presenter_Setting {
    /**
     * 退出登录
     */
    void logout();
    /**
     * 版本升级
     */
    void getVersion();

}
