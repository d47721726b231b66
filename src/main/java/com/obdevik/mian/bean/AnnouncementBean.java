/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.obdevik.mian.bean;

public class AnnouncementBean {
}
