/*
 * Holds one result's size, original name, type and compName as plain strings, set and read through
 * accessors.
 */
package com.obdevik.my.bean;

//返回的参数集
public class PicBean {
    /**
     * Fields are package-private, so classes in this package can read them without the getters;
     * size is stored as text, not a number.
     */
    String size;
    String origName;
    String type;
    String compName;

    public void setSize(String size) {
        this.size = size;
    }

    public void setOrigName(String origName) {
        this.origName = origName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public String getSize() {
        return size;
    }

    public String getCompName() {
        return compName;
    }

    public String getType() {
        return type;
    }

    public String getOrigName() {
        return origName;
    }
}
