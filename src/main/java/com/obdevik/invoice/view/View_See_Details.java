/*
 * Callback a view receives with one invoice's details as BeanSeeDetails.
 */
package com.obdevik.invoice.view;

import com.welveto.base.Base_View;
import com.obdevik.invoice.bean.BeanSeeDetails;

public interface View_See_Details extends Base_View {


    void myInvoiceDetailSuccsee(BeanSeeDetails details);
}
