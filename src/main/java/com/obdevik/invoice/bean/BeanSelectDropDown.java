/*
 * Carries the invoice folder's option lists; both the bean and its entries are Serializable, so
 * the whole object can travel as an Intent extra.
 */
package com.obdevik.invoice.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Invoice folder options from applications/selectDropDown: the tips text, the types the camera
 * recognises and the types the list filter offers. Passed to Activity_MyInvoice as the "beans" extra.
 */
public class BeanSelectDropDown implements Serializable {
    private String tips;
    private List<InvoiceTypeBean> invoice_type;
    /**
     * Both lists hold InvoiceTypeBean entries, each a name and a value.
     */
    private List<InvoiceTypeBean> select_invoice_type;

    public String getTips() {
        return tips;
    }

    public List<InvoiceTypeBean> getInvoice_type() {
        return invoice_type;
    }

    public List<InvoiceTypeBean> getSelect_invoice_type() {
        return select_invoice_type;
    }

    /**
     * Has setters for every field, so entries can also be built or changed on the phone.
     */
    public static class InvoiceTypeBean implements Serializable {
        private String name;
        private String value;
        /** Whether the filter popup shows this entry as chosen; set on the phone only. */
        private boolean checkeds;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isCheckeds() {
            return checkeds;
        }

        /**
         * checkeds is serialized with the rest, so a chosen state set on one screen survives being
         * passed through an Intent.
         */
        public void setCheckeds(boolean checkeds) {
            this.checkeds = checkeds;
        }
    }
}
