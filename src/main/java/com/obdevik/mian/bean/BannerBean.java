package com.obdevik.mian.bean;

/**
 * A home banner entry of HomeBean; nothing reads its fields.
 */
public class BannerBean {
}
