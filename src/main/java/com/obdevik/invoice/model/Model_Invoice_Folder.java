package com.obdevik.invoice.model;

import com.welveto.listener.MyListener;

/**
 * Network calls for the invoice folder screen; each result arrives through MyListener.
 */
public interface Model_Invoice_Folder {
    /**
     * bitmap is a file path, not image data.
     */
    void invoiceVerification(String type, String bitmap , MyListener myListener );

    void selectDropDown(MyListener myListener );
}
