package com.obdevik.ddshare;

import com.umeng.socialize.media.DingCallBack;

/**
 * 使用 Android Studio开发的拷贝“DDShareActivity.java”到你的代码中的activity所在位置
 */
public class DDShareActivity extends DingCallBack {

}
