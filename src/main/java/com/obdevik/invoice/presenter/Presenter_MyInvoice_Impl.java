/*
 * Runs the invoice-list request through Model_MyInvoice_Impl with the same pattern as the other
 * invoice presenters. A flag blocks overlapping calls, a dialog shows while the request is
 * pending, the JSON is parsed as a list of BeanMyInvoiceList, and the reply is routed by
 * status_code. The flag is set back to true in both callbacks, so a new request can start once a
 * reply or error arrives. mView comes from Base_Presenter and is null-checked before each call on
 * it.
 */
package com.obdevik.invoice.presenter;

import android.util.Log;

import com.welveto.base.Base_Presenter;
import com.welveto.json.Des;
import com.welveto.json.ListWrap;
import com.welveto.json.MyLocalJsonParser;
import com.welveto.listener.MyListener;
import com.welveto.utils.MyToast;
import com.obdevik.invoice.bean.BeanMyInvoiceList;
import com.obdevik.invoice.model.Model_MyInvoice;
import com.obdevik.invoice.model.Model_MyInvoice_Impl;
import com.obdevik.invoice.view.View_MyInvoice;

public class Presenter_MyInvoice_Impl extends Base_Presenter<View_MyInvoice> implements Presenter_MyInvoice {
    /**
     * Starts true; set to false when a list request starts and back to true in either callback,
     * which makes calls made while one is pending no-ops.
     */
    private boolean myInvoiceListFlag = true;
    private Model_MyInvoice model_myInvoice = new Model_MyInvoice_Impl();
    @Override
    public void myInvoiceList(String invoicetype, String start_time, String end_time, String invoice_use) {
        if (myInvoiceListFlag) {
            if (mView != null) {
                mView.showDialog();
            }
            myInvoiceListFlag = false;
            model_myInvoice.myInvoiceList(invoicetype,start_time,end_time,invoice_use, new MyListener() {

                @Override
                public void onSuccess(String result) {
                    myInvoiceListFlag = true;
                    if (mView != null) {
                        mView.dismissDialog();
                    }
                    Log.i("asdfg", result);
                    // The whole body is parsed as a list wrapper, and its status_code chooses the
                    // branch below.
                    ListWrap wrap = new MyLocalJsonParser().json2List(result, BeanMyInvoiceList.class);
                    if (wrap.getStatus_code() == 200) {
                        if (mView != null) {
                            // The parsed list goes to the view as-is, with no filtering or sorting
                            // here.
                            mView.myInvoiceListSuccsee(wrap.getData());
                        }
                    } else if (wrap.getStatus_code() == 403) {
                        if (mView != null) {
                            mView.loginExpire(wrap.getMessage());
                        }
                    } else {
                        // Any other code is parsed again with Des only to get the server's
                        // message, which is shown as a toast.
                        ListWrap wrap1 = new MyLocalJsonParser().json2List(result, Des.class);
                        MyToast.instance().show(wrap1.getMessage());
                    }
                }

                @Override
                public void onFailure(String error) {
                    myInvoiceListFlag = true;
                    if (mView != null) {
                        mView.dismissDialog();
                    }
                    // Transport errors show the model's fixed text, and the view's list stays as
                    // it was.
                    MyToast.instance().show(error);
                }
            });
        }
    }
}
