/*
 * Loads one invoice's details through Model_See_Details_Impl. A flag stops a second request while
 * one is pending, and a dialog covers the wait. The reply is parsed into BeanSeeDetails and routed
 * by status_code to the view, to loginExpire, or to a toast. Both callbacks restore the flag and
 * hide the dialog first, and mView is null-checked before each call on it.
 */
package com.obdevik.invoice.presenter;

import android.util.Log;

import com.welveto.base.Base_Presenter;
import com.welveto.json.Des;
import com.welveto.json.ListWrap;
import com.welveto.json.MyLocalJsonParser;
import com.welveto.json.ObjectWrap;
import com.welveto.listener.MyListener;
import com.welveto.utils.MyToast;
import com.obdevik.invoice.bean.BeanSeeDetails;
import com.obdevik.invoice.model.Model_See_Details;
import com.obdevik.invoice.model.Model_See_Details_Impl;
import com.obdevik.invoice.view.View_See_Details;

public class Presenter_See_Details_Impl  extends Base_Presenter<View_See_Details> implements Presenter_See_Details {
    /**
     * True when no detail request is pending; while it is false, myInvoiceDetail does nothing.
     */
    private boolean myInvoiceDetailFlag = true;
    private Model_See_Details model_see_details = new Model_See_Details_Impl();
    @Override
    public void myInvoiceDetail(String id) {
        if (myInvoiceDetailFlag) {
            if (mView != null) {
                mView.showDialog();
            }
            myInvoiceDetailFlag = false;
            model_see_details.myInvoiceDetail(id, new MyListener() {
                @Override
                public void onSuccess(String result) {
                    myInvoiceDetailFlag = true;
                    if (mView != null) {
                        mView.dismissDialog();
                    }
                    Log.i("asdfg", result);
                    // The body is parsed with BeanSeeDetails as the data type, so getData() can be
                    // cast to it on the 200 path.
                    ObjectWrap wrap = new MyLocalJsonParser().json2Bean(result, BeanSeeDetails.class);
                    if (wrap.getStatus_code() == 200) {
                        if (mView != null) {
                            mView.myInvoiceDetailSuccsee((BeanSeeDetails) wrap.getData());
                        }
                    } else if (wrap.getStatus_code() == 403) {
                        if (mView != null) {
                            mView.loginExpire(wrap.getMessage());
                        }
                    } else {
                        // Other codes read the message through a list parse with Des and show it
                        // as a toast, leaving the view as it was.
                        ListWrap wrap1 = new MyLocalJsonParser().json2List(result, Des.class);
                        MyToast.instance().show(wrap1.getMessage());
                    }
                }

                @Override
                public void onFailure(String error) {
                    myInvoiceDetailFlag = true;
                    if (mView != null) {
                        mView.dismissDialog();
                    }
                    // A transport error shows the model's fixed server-error text as a toast.
                    MyToast.instance().show(error);
                }
            });
        }
    }
}
