/*
 * Plain key and value string pair with public fields.
 */
package com.obdevik.my.bean;

public class VcardseGroup {
    public String key;
    //value中的参数
    public String value;
}
