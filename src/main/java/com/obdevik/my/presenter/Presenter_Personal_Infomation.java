package com.obdevik.my.presenter;

/**
 * Loads user details from a caller-chosen endpoint, and the system user for a given version.
 */
public interface Presenter_Personal_Infomation {
    /**
     * 获取用户详细信息
     * @param relation_id
     */
    void getUserBaseInfo(String url,String relation_id);

    /**
     * 获取系统用户
     * @param version 版本
     */
    void getSystemUser(String version);
}
