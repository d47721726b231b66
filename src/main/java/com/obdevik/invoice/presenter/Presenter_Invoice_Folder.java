/*
 * Declares the two invoice folder actions that a view can trigger.
 */
package com.obdevik.invoice.presenter;

public interface Presenter_Invoice_Folder {
    void invoiceVerification(String type, String filePath);

    void selectDropDown();
}
