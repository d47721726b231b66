package com.obdevik.okr.bean;

//对齐邀约表
public class BeanAlignInvitation {

}
