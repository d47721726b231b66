/*
 * Declares the filtered invoice-list action that a view can request.
 */
package com.obdevik.invoice.presenter;

public interface Presenter_MyInvoice {
    void myInvoiceList(String invoicetype, String start_time, String end_time, String invoice_use);
}
