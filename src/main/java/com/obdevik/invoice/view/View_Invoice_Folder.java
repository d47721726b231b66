/*
 * Callbacks for a view: dropdown data arriving as BeanSelectDropDown, and an invoice
 * verification's returned message.
 */
package com.obdevik.invoice.view;

import com.welveto.base.Base_View;
import com.obdevik.invoice.bean.BeanSelectDropDown;

public interface View_Invoice_Folder extends Base_View {

    void selectDropDownSuccsee(BeanSelectDropDown beanSelectDropDown);

    void invoiceVerificationSuccsee(String returnMsg);
}
