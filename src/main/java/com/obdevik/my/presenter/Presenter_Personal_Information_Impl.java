/*
 * Loads a user's detail record and the system user for the personal-information view through
 * Model_Personal_Information_Impl. Each public method checks its own flag, shows a dialog and
 * sends the request. Its callback dismisses the dialog, reopens the gate and parses the JSON into
 * a typed ObjectWrap, then on status 200 passes the cast data to the view. The two lookups handle
 * errors differently: only getSystemUser sends a 403 to loginExpire, while getUserBaseInfo toasts
 * every non-200 message.
 */
package com.obdevik.my.presenter;

import com.welveto.base.Base_Presenter;
import com.welveto.json.MyLocalJsonParser;
import com.welveto.json.ObjectWrap;
import com.welveto.listener.MyListener;
import com.welveto.utils.MyToast;
import com.obdevik.mian.bean.BaseUserBean;
import com.obdevik.mian.bean.BeanGuanliyuan;
import com.obdevik.my.model.Model_Personal_Information;
import com.obdevik.my.model.Model_Personal_Information_Impl;
import com.obdevik.my.view.View_Personal_Infomation;

/**
 * getUserBaseInfoFlag guards getUserBaseInfo and getSystemUserFlag guards getSystemUser. Each
 * flag is false only while its own request runs.
 */
public class Presenter_Personal_Information_Impl extends Base_Presenter<View_Personal_Infomation> implements Presenter_Personal_Infomation {
    private boolean getUserBaseInfoFlag = true;
    private boolean getSystemUserFlag = true;
    private Model_Personal_Information model_personal_infomation = new Model_Personal_Information_Impl();

    @Override
    public void getUserBaseInfo(String url,String relation_id) {
        if (getUserBaseInfoFlag) {
            // The gate closes first, so a second call while this request runs returns without
            // effect.
            getUserBaseInfoFlag = false;
            if (mView != null) {
                mView.showDialog();
            }
            model_personal_infomation.getUserBaseInfo(url,relation_id, new MyListener() {
                @Override
                public void onSuccess(String result) {
                    // The dialog is dismissed and the gate reopened before parsing, so a parse
                    // failure still leaves the view free for another request.
                    if (mView != null) {
                        mView.dismissDialog();
                    }
                    getUserBaseInfoFlag = true;
                    MyLocalJsonParser myLocalJsonParser = new MyLocalJsonParser();
                    // Unlike the other presenters, no second parse is done on error; the status
                    // and message are read from this ObjectWrap.
                    ObjectWrap objectWrap = myLocalJsonParser.json2Bean(result, BaseUserBean.class);
                    if (objectWrap.getStatus_code() == 200) {
                        if (mView != null) {
                            mView.getUserBaseInfoSuccess((BaseUserBean) objectWrap.getData());
                        }
                    } else {
                        // Example: status 403 here is simply toasted with the server message, not
                        // routed to loginExpire.
                        MyToast.instance().show(objectWrap.getMessage());
                    }
                }

                @Override
                public void onFailure(String message) {
                    if (mView != null) {
                        mView.dismissDialog();
                    }
                    getUserBaseInfoFlag = true;
                    // message is the model's fixed server-error text, sent for any network error
                    // on a call that was not cancelled.
                    MyToast.instance().show(message);
                }
            });
        }
    }

    @Override
    public void getSystemUser(String version) {
        if (getSystemUserFlag) {
            getSystemUserFlag = false;
            if (mView != null) {
                mView.showDialog();
            }
            model_personal_infomation.getSystemUser(version,new MyListener() {
                @Override
                public void onSuccess(String result) {
                    if (mView != null) {
                        mView.dismissDialog();
                    }
                    getSystemUserFlag = true;
                    MyLocalJsonParser jsonParser = new MyLocalJsonParser();
                    // Example: 200 passes a BeanGuanliyuan to getSystemUser on the view, 403 calls
                    // loginExpire with the message, and 500 toasts it.
                    ObjectWrap objectWrap = jsonParser.json2Bean(result, BeanGuanliyuan.class);
                    if (objectWrap.getStatus_code() == 200) {
                        if (mView != null) {
                            mView.getSystemUser((BeanGuanliyuan) objectWrap.getData());
                        }
                    }else if (objectWrap.getStatus_code() == 403) {
                        if (mView != null) {
                            mView.loginExpire(objectWrap.getMessage());
                        }
                    } else {
                        MyToast.instance().show(objectWrap.getMessage());
                    }
                }

                @Override
                public void onFailure(String message) {
                    if (mView != null) {
                        mView.dismissDialog();
                    }
                    getSystemUserFlag = true;
                    MyToast.instance().show(message);
                }
            });
        }
    }
}
