package com.obdevik.mian.bean;

/**
 * The customize part of HomeBean; nothing reads its fields.
 */
public class CustomizeBean {
}
