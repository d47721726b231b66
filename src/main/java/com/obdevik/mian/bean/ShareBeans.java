package com.obdevik.mian.bean;

/**
 * The share part of HomeBean; nothing reads its fields.
 */
public class ShareBeans {
}
