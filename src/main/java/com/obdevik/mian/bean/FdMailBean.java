/*
 * Serializable record of string fields plus a list of GoodAndbadSnBean pairs, each pair holding
 * two strings; every accessor only stores or returns its value. The nested type is Serializable
 * too, so a whole FdMailBean with its list can go through Java serialization, provided the list
 * object itself is serializable.
 */
package com.obdevik.mian.bean;

import java.io.Serializable;
import java.util.List;

public class FdMailBean implements Serializable {

    private String work_id;
    private String work_num;
    private String work_order_number;
    private String work_status;
    private String server_sn;
    /**
     * restart_num and appearance_count are Strings, so numeric use needs parsing and a guard
     * against null or non-digit text, which Integer.parseInt rejects with NumberFormatException.
     */
    private String restart_num;
    private String appearance_count;
    private String remark;
    private String operation_info;
    private List<GoodAndbadSnBean> goodAndbadSn;

    public String getWork_id() {
        return work_id;
    }

    public void setWork_id(String work_id) {
        this.work_id = work_id;
    }

    public String getWork_num() {
        return work_num;
    }

    public void setWork_num(String work_num) {
        this.work_num = work_num;
    }

    public String getWork_order_number() {
        return work_order_number;
    }

    public void setWork_order_number(String work_order_number) {
        this.work_order_number = work_order_number;
    }

    public String getWork_status() {
        return work_status;
    }

    public void setWork_status(String work_status) {
        this.work_status = work_status;
    }

    public String getServer_sn() {
        return server_sn;
    }

    public void setServer_sn(String server_sn) {
        this.server_sn = server_sn;
    }

    public String getRestart_num() {
        return restart_num;
    }

    public void setRestart_num(String restart_num) {
        this.restart_num = restart_num;
    }

    public String getAppearance_count() {
        return appearance_count;
    }

    public void setAppearance_count(String appearance_count) {
        this.appearance_count = appearance_count;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOperation_info() {
        return operation_info;
    }

    public void setOperation_info(String operation_info) {
        this.operation_info = operation_info;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this bean and anything else
     * holding the same list.
     */
    public List<GoodAndbadSnBean> getGoodAndbadSn() {
        return goodAndbadSn;
    }

    public void setGoodAndbadSn(List<GoodAndbadSnBean> goodAndbadSn) {
        this.goodAndbadSn = goodAndbadSn;
    }

    /**
     * Being static, it can be created without an outer FdMailBean and holds no hidden outer
     * reference. Its own Serializable marker lets list elements serialize instead of throwing
     * NotSerializableException.
     */
    public static class GoodAndbadSnBean implements Serializable {

        private String good_sn;
        private String bad_sn;

        public String getGood_sn() {
            return good_sn;
        }

        public void setGood_sn(String good_sn) {
            this.good_sn = good_sn;
        }

        public String getBad_sn() {
            return bad_sn;
        }

        public void setBad_sn(String bad_sn) {
            this.bad_sn = bad_sn;
        }
    }
}
