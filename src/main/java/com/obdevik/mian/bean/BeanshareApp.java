package com.obdevik.mian.bean;

/**
 * The shareApp reply; no screen reads its fields.
 */
public class BeanshareApp {
}
