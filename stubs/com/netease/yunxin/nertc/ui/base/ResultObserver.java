// Stand-in for the NetEase CallKit UI (not served): receives a ResultInfo.
package com.netease.yunxin.nertc.ui.base;

public interface ResultObserver<T> {
    void onResult(ResultInfo<T> result);
}
