/*
 * Declares a class with no fields or methods in the invoice bean package.
 */
package com.obdevik.invoice.bean;

public class BeanInvoiceVerification {
}
