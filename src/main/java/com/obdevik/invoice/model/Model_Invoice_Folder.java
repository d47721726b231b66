package com.obdevik.invoice.model;

import com.welveto.listener.MyListener;

/**
 * Network calls for the invoice folder screen; each result arrives through MyListener.
 */
public interface Model_Invoice_Folder {
    /**
     * filePath is the path of the image file to upload.
     */
    void invoiceVerification(String type, String filePath , MyListener myListener );

    void selectDropDown(MyListener myListener );
}
