/*
 * Callback a view receives with the loaded list of BeanMyInvoiceList items.
 */
package com.obdevik.invoice.view;

import com.welveto.base.Base_View;
import com.obdevik.invoice.bean.BeanMyInvoiceList;

import java.util.List;

public interface View_MyInvoice extends Base_View {

    void myInvoiceListSuccsee(List<BeanMyInvoiceList> beanMyInvoiceLists);
}
