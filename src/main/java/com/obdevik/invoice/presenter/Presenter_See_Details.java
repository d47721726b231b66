/*
 * Declares the single-invoice detail action that a view can request.
 */
package com.obdevik.invoice.presenter;

public interface Presenter_See_Details {
    void myInvoiceDetail(String id);
}
