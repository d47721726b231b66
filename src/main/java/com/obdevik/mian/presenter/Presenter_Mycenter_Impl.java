/*
 * Drives the personal-center screen. Each public method starts one request through a
 * Model_Mycenter_Impl, parses the JSON string handed back to its MyListener with
 * MyLocalJsonParser, and sends the result to the view or a toast. Each request kind has its own
 * boolean flag, which is cleared when the call starts and set again in both onSuccess and
 * onFailure. A second call of the same kind made while one is pending is therefore dropped, not
 * queued. Status 200 means success and 403 means an expired login; other codes go to userFail or a
 * toast depending on the method.
 */
package com.obdevik.mian.presenter;

import com.welveto.base.Base_Presenter;
import com.welveto.json.Des;
import com.welveto.json.ListWrap;
import com.welveto.json.MyLocalJsonParser;
import com.welveto.json.ObjectWrap;
import com.welveto.listener.MyListener;
import com.welveto.utils.MyToast;
import com.obdevik.mian.bean.BaseUserBean;
import com.obdevik.mian.bean.BeanshareApp;
import com.obdevik.mian.bean.PunchCardBean;
import com.obdevik.mian.model.Model_Mycenter;
import com.obdevik.mian.model.Model_Mycenter_Impl;
import com.obdevik.mian.view.View_Mycenter;

/**
 * 我的
 */
public class Presenter_Mycenter_Impl extends Base_Presenter<View_Mycenter> implements Presenter_Mycenter {

    /**
     * Each flag is true while no request of its kind is pending, and all start true so the first
     * call goes through; if neither callback ever runs, the flag stays false and later calls do
     * nothing.
     */
    private boolean shareAppFlag = true;
    private boolean getUserBaseInfoFlag = true;
    private boolean getPunchCardFlag = true;
    private boolean refreshQrCodeStatusFlag = true;
    private boolean logOutFlag = true;

    /**
     * One model instance is created with the presenter and shared by every request below.
     */
    private Model_Mycenter model_mycenter = new Model_Mycenter_Impl();

    @Override
    public void shareApp() {
        if (shareAppFlag) {
            // The progress dialog is shown only after the guard passes, and both onSuccess and
            // onFailure dismiss it, so it covers one pending share request.
            if(mView!=null)
                mView.showDialog();
            shareAppFlag = false;
            model_mycenter.shareApp(new MyListener() {
                @Override
                public void onSuccess(String json) {
                    // The flag is reset before any parsing or view call, so a later shareApp still
                    // works even if the code after this line throws.
                    shareAppFlag = true;
                    if(mView!=null)
                        mView.dismissDialog();
                    MyLocalJsonParser localJsonParser = new MyLocalJsonParser();
                    ObjectWrap wrap = localJsonParser.json2Bean(json, BeanshareApp.class);

                    // Example: a body with status 403 skips the BeanshareApp cast and hands its
                    // message to loginExpire instead of showing a toast.
                    if(wrap.getStatus_code() == 200){
                        if(mView!=null)
                            mView.shareAppSuccess((BeanshareApp) wrap.getData());
                    }else if(wrap.getStatus_code() == 403){
                        if(mView!=null)
                            mView.loginExpire(wrap.getMessage());
                    }else{
                        // Toasts are shown whether or not mView is set, unlike the view calls that
                        // are skipped when it is null.
                        MyToast.instance().show(wrap.getMessage());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    shareAppFlag = true;
                    if(mView!=null)
                        mView.dismissDialog();
                    // msg comes from the model's failure path rather than from a parsed body, so
                    // it is shown as it is.
                    MyToast.instance().show(msg);
                }
            });
        }
    }

    @Override
    public void getUserBaseInfo() {
        // No progress dialog is shown here, unlike in shareApp.
        if (getUserBaseInfoFlag) {
            getUserBaseInfoFlag = false;
            model_mycenter.getUserBaseInfo(new MyListener() {
                @Override
                public void onSuccess(String json) {
                    getUserBaseInfoFlag = true;
                    MyLocalJsonParser localJsonParser = new MyLocalJsonParser();
                    ObjectWrap wrap = localJsonParser.json2Bean(json, BaseUserBean.class);
                    // Only on 200 is the parsed data cast to BaseUserBean and passed to
                    // userSuccess.
                    if(wrap.getStatus_code() == 200){
                        if(mView!=null)
                            mView.userSuccess((BaseUserBean) wrap.getData());
                    }else{
                        // An error body is not read as a BaseUserBean, so it is parsed again in
                        // the Des list form to get its code and message. A 403 means the login
                        // expired; anything else goes to userFail.
                        ListWrap wrap1 = localJsonParser.json2List(json,Des.class);
                        if(wrap1.getStatus_code() == 403){
                            if(mView!=null)
                                mView.loginExpire(wrap1.getMessage());
                        }else{
                            if(mView!=null)
                                mView.userFail(wrap1.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // A transport failure both calls userFail and toasts the same message, so the
                    // text can reach the user twice.
                    getUserBaseInfoFlag = true;
                    if(mView!=null)
                        mView.userFail(msg);
                    MyToast.instance().show(msg);
                }
            });
        }
    }

    /**
     * Same flow as getUserBaseInfo, but the data is read as a PunchCardBean; errors also go to
     * userFail.
     */
    @Override
    public void getPunchCard() {
        if(getPunchCardFlag){
            getPunchCardFlag = false;
            model_mycenter.getPunchCard(new MyListener() {
                @Override
                public void onSuccess(String json) {
                    getPunchCardFlag = true;
                    MyLocalJsonParser localJsonParser = new MyLocalJsonParser();
                    ObjectWrap wrap = localJsonParser.json2Bean(json, PunchCardBean.class);
                    if(wrap.getStatus_code() == 200){
                        if(mView!=null)
                            mView.getPunchCardSuccess((PunchCardBean) wrap.getData());
                    }else{
                        ListWrap wrap1 = localJsonParser.json2List(json,Des.class);
                        if(wrap1.getStatus_code() == 403){
                            if(mView!=null)
                                mView.loginExpire(wrap1.getMessage());
                        }else{
                            if(mView!=null)
                                mView.userFail(wrap1.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    getPunchCardFlag = true;
                    if(mView!=null)
                        mView.userFail(msg);
                    MyToast.instance().show(msg);
                }
            });
        }
    }

    @Override
    public void refreshQrCodeStatus(String qrcode) {
        // The qrcode string is passed to the model unchanged; no null or empty check is made here.
        if(refreshQrCodeStatusFlag){
            refreshQrCodeStatusFlag = false;
            model_mycenter.refreshQrCodeStatus(qrcode, new MyListener() {
                @Override
                public void onSuccess(String json) {
                    refreshQrCodeStatusFlag = true;
                    MyLocalJsonParser localJsonParser = new MyLocalJsonParser();
                    // The reply is parsed in the generic Des list form, and no view method or
                    // toast follows for any status code.
                    ListWrap wrap = localJsonParser.json2List(json,Des.class);
                    wrap.getStatus_code();
                }

                @Override
                public void onFailure(String msg) {
                    refreshQrCodeStatusFlag = true;
                    // Only a transport failure is reported, as a toast.
                    MyToast.instance().show(msg);
                }
            });
        }
    }

    @Override
    public void logOut() {
        if(logOutFlag){
            logOutFlag = false;
            model_mycenter.logOut(new MyListener() {
                @Override
                public void onSuccess(String json) {
                    logOutFlag = true;
                    MyLocalJsonParser localJsonParser = new MyLocalJsonParser();
                    ListWrap wrap = localJsonParser.json2List(json,Des.class);
                    // On 200 the server message is toasted and the raw JSON, not a parsed bean,
                    // goes to logOutSuccess; any other code, 403 included, is only toasted and
                    // never reaches loginExpire.
                    if(wrap.getStatus_code() == 200){
                        MyToast.instance().show(wrap.getMessage());
                        if(mView!=null)
                            mView.logOutSuccess(json);
                    }else{
                        MyToast.instance().show(wrap.getMessage());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // Resetting the flag here lets the user retry logging out after a failed
                    // request.
                    logOutFlag = true;
                    MyToast.instance().show(msg);
                }
            });
        }

    }
}
