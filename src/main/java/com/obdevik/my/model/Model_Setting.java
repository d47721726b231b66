/*
 * Contract for logging out and fetching version information, each answered through a MyListener.
 */
package com.obdevik.my.model;

import com.welveto.listener.MyListener;

public interface Model_Setting {

    /**
     * 退出登录接口
     */
    void logout(MyListener myLisnter);
    /**
     * 版本
     */
    void getVersion(MyListener myLisnter);

}
