/*
 * Declares the filtered invoice-list request, answered asynchronously through a MyListener
 * callback.
 */
package com.obdevik.invoice.model;

import com.welveto.listener.MyListener;

public interface Model_MyInvoice {
    void myInvoiceList(String invoicetype, String start_time, String end_time, String invoice_use, MyListener myListener);
}
