/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.obdevik.okr.bean;

public class ToAlignBean {
}
