/*
 * Declares the request for one invoice's details, looked up by id.
 */
package com.obdevik.invoice.model;

import com.welveto.listener.MyListener;

public interface Model_See_Details {
    void myInvoiceDetail(String id, MyListener myListener);
}
