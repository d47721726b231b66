/*
 * Connects the invoice folder view to Model_Invoice_Folder_Impl. Each public method shows a dialog
 * and starts its model request. When the reply comes back it hides the dialog, parses the JSON and
 * branches on status_code: 200 goes to the view's success method, 403 to loginExpire, and anything
 * else falls back to the server message. Each method has its own boolean flag, cleared while a
 * request is pending, so repeated taps do not start a second request. Every use of mView is
 * null-checked, so a view that is null when a reply arrives is skipped.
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
import com.obdevik.invoice.bean.BeanSelectDropDown;
import com.obdevik.invoice.model.Model_Invoice_Folder;
import com.obdevik.invoice.model.Model_Invoice_Folder_Impl;
import com.obdevik.invoice.view.View_Invoice_Folder;

public class Presenter_Invoice_Folder_Impl extends Base_Presenter<View_Invoice_Folder> implements Presenter_Invoice_Folder {
    /**
     * True when no verification request is in flight; false from the call until either callback
     * runs.
     */
    private boolean invoiceVerificationFlag = true;
    private boolean selectDropDownFlag = true;
    private Model_Invoice_Folder model_invoice_folder = new Model_Invoice_Folder_Impl();


    @Override
    public void invoiceVerification(String type, String filePath) {
        if (invoiceVerificationFlag) {
            if (mView != null) {
                mView.showDialog();
            }
            invoiceVerificationFlag = false;
            model_invoice_folder.invoiceVerification(type, filePath, new MyListener() {
                @Override
                public void onSuccess(String result) {
                    // The flag is restored before parsing, so even if handling the body throws,
                    // the next tap can start a new request.
                    invoiceVerificationFlag = true;
                    if (mView != null) {
                        mView.dismissDialog();
                    }
                    Log.i("asdfg", result);
                    // The body is read as a Des object only to get its status_code and message;
                    // the success path passes the message on, not data.
                    ObjectWrap wrap = new MyLocalJsonParser().json2Bean(result, Des.class);
                    if (wrap.getStatus_code() == 200) {
                        if (mView != null) {
                            mView.invoiceVerificationSuccsee(wrap.getMessage());
                        }
                    } else if (wrap.getStatus_code() == 403) {
                        if (mView != null) {
                            mView.loginExpire(wrap.getMessage());
                        }
                    } else {
                        // Codes other than 200 and 403 re-parse the body as a list and still route
                        // its message to invoiceVerificationSuccsee, so the view shows the
                        // server's text either way.
                        ListWrap wrap1 = new MyLocalJsonParser().json2List(result, Des.class);
                        if (mView != null) {
                            mView.invoiceVerificationSuccsee(wrap1.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    invoiceVerificationFlag = true;
                    if (mView != null) {
                        mView.dismissDialog();
                    }
                    // Network failures show the model's fixed text as a toast and do not call the
                    // view's success method.
                    MyToast.instance().show(error);
                }
            });
        }
    }

    @Override
    public void selectDropDown() {
        // A second call while the dropdown request is pending returns without doing anything.
        if (selectDropDownFlag) {
            if (mView != null) {
                mView.showDialog();
            }
            selectDropDownFlag = false;
            model_invoice_folder.selectDropDown(new MyListener() {
                @Override
                public void onSuccess(String result) {
                    selectDropDownFlag = true;
                    if (mView != null) {
                        mView.dismissDialog();
                    }
                    Log.i("asdfg", result);
                    // Here the data field is parsed into BeanSelectDropDown and cast to that type
                    // for the view, unlike the verification path, which uses only the message.
                    ObjectWrap wrap = new MyLocalJsonParser().json2Bean(result, BeanSelectDropDown.class);
                    if (wrap.getStatus_code() == 200) {
                        if (mView != null) {
                            mView.selectDropDownSuccsee((BeanSelectDropDown) wrap.getData());
                        }
                    } else if (wrap.getStatus_code() == 403) {
                        if (mView != null) {
                            mView.loginExpire(wrap.getMessage());
                        }
                    } else {
                        // Codes other than 200 and 403 show the server message as a toast and call
                        // no view method.
                        ListWrap wrap1 = new MyLocalJsonParser().json2List(result, Des.class);
                        MyToast.instance().show(wrap1.getMessage());
                    }
                }

                @Override
                public void onFailure(String error) {
                    selectDropDownFlag = true;
                    if (mView != null) {
                        mView.dismissDialog();
                    }
                    MyToast.instance().show(error);
                }
            });
        }
    }
}
