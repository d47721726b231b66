/*
 * Holds one row of the invoice list as plain strings, each with a getter and setter and no logic
 * of its own. Presenter_MyInvoice_Impl names this class when it parses the list response, and the
 * resulting data list goes to the view unchanged.
 */
package com.obdevik.invoice.bean;

public class BeanMyInvoiceList {
    private String type_name;//发票种类名称
    private String InvoiceCode;//发票号码
    private String invoice_date;//开票日期
    private String is_use;//是否已使用
    private String is_true;
    private String TotalAmount;//价税合计
    private String id;
    private String log_id;//日志ID

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    /**
     * The parameter starts in lower case, so the unqualified name on the left is the field
     * TotalAmount and no "this." is needed.
     */
    public void setTotalAmount(String totalAmount) {
        TotalAmount = totalAmount;
    }

    public String getInvoiceCode() {
        return InvoiceCode;
    }

    /**
     * As with the amount setter, the case difference alone separates the field InvoiceCode from
     * the parameter.
     */
    public void setInvoiceCode(String invoiceCode) {
        InvoiceCode = invoiceCode;
    }

    public String getInvoice_date() {
        return invoice_date;
    }

    public void setInvoice_date(String invoice_date) {
        this.invoice_date = invoice_date;
    }

    public String getIs_use() {
        return is_use;
    }

    public void setIs_use(String is_use) {
        this.is_use = is_use;
    }

    public String getIs_true() {
        return is_true;
    }

    public void setIs_true(String is_true) {
        this.is_true = is_true;
    }

    public String getLog_id() {
        return log_id;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }
}
