/*
 * Requests the app QR code through Model_AppQrcode_Impl and turns the JSON reply into view calls.
 * A boolean gate lets only one request run at a time, and a progress dialog is shown while it
 * runs. The reply is parsed as AppOpenBean: a 200 status hands the bean to the view, and any other
 * status is read again as a list wrapper to tell an expired login (403) from an error to toast.
 */
package com.obdevik.my.presenter;

import com.welveto.base.Base_Presenter;
import com.welveto.json.Des;
import com.welveto.json.ListWrap;
import com.welveto.json.MyLocalJsonParser;
import com.welveto.json.ObjectWrap;
import com.welveto.listener.MyListener;
import com.welveto.utils.MyLog;
import com.welveto.utils.MyToast;
import com.obdevik.mian.bean.AppOpenBean;
import com.obdevik.my.model.Model_AppQrcode;
import com.obdevik.my.model.Model_AppQrcode_Impl;
import com.obdevik.my.view.View_AppQrcode;

public class Presenter_AppQrcode_Impl extends Base_Presenter<View_AppQrcode> implements Presenter_AppQrcode {
    /**
     * This is false only between sending a request and its onSuccess or onFailure; calls made
     * meanwhile are dropped silently, not queued.
     */
    private boolean getAppQrcodeFlag = true;
    private Model_AppQrcode model_appQrcode = new Model_AppQrcode_Impl();

    @Override
    public void getAppQrcode() {
        if (getAppQrcodeFlag) {
            // mView is checked before every use because it may be null when the reply arrives.
            if (mView != null) {
                mView.showDialog();
            }
            getAppQrcodeFlag = false;
            model_appQrcode.getAppQrcode(new MyListener() {
                @Override
                public void onSuccess(String result) {
                    getAppQrcodeFlag = true;
                    MyLog.gj(result);
                    if (mView != null) {
                        mView.dismissDialog();
                    }
                    MyLocalJsonParser myLocalJsonParser = new MyLocalJsonParser();
                    //是否是对象
                    ObjectWrap objectWrap = myLocalJsonParser.json2Bean(result, AppOpenBean.class);
                    // Example: status 200 delivers the parsed AppOpenBean, 403 calls loginExpire
                    // with the server message, and 500 shows that message as a toast.
                    if (objectWrap.getStatus_code() == 200) {
                        if (mView != null) {
                            mView.getAppQrcodeSuccess((AppOpenBean) objectWrap.getData());
                        }
                    } else {
                        ListWrap listWrap = myLocalJsonParser.json2List(result, Des.class);
                        if (listWrap.getStatus_code() == 403) {
                            if (mView != null) {
                                mView.loginExpire(listWrap.getMessage());
                            }
                        } else {
                            MyToast.instance().show(listWrap.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(String message) {
                    getAppQrcodeFlag = true;
                    if (mView != null) {
                        mView.dismissDialog();
                    }
                    MyToast.instance().show(message);
                }
            });
        }
    }
}
