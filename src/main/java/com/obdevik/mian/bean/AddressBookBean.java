/*
 * Serializable node that lists others of its own type in members and subDepartments and points to
 * one parent through whoBelongsTo. Java serialization keeps shared references, so these cycles
 * serialize without looping.
 */
package com.obdevik.mian.bean;

import java.io.Serializable;
import java.util.List;

public class AddressBookBean implements Serializable {

    public int type;
    public int itemType = 0;
    public String org_uid;
    public String accid;
    public String department_str;
    public String position;
    public String name;
    public String surname_lable;
    public int number;
    public String image;

    public List<AddressBookBean> members;
    public AddressBookBean whoBelongsTo;

    public List<AddressBookBean> subDepartments;
    public int subDepartmentNumber;

    public boolean select = false;

}
