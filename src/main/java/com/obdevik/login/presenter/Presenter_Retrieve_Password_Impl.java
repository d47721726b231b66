/*
 * Drives the password-reset screen: sendCode asks the server for a code, and resetPwd submits the
 * account, code and both passwords. Each method shows a dialog and calls
 * Model_Retrieve_Password_Impl; its callbacks restore its flag, dismiss the dialog and parse the
 * reply. A status_code of 200 sends the server message to the view; other codes and failures are
 * shown as toasts.
 */
package com.obdevik.login.presenter;

import com.welveto.base.Base_Presenter;
import com.welveto.json.Des;
import com.welveto.json.ListWrap;
import com.welveto.json.MyLocalJsonParser;
import com.welveto.json.ObjectWrap;
import com.welveto.listener.MyListener;
import com.welveto.utils.MyLog;
import com.welveto.utils.MyToast;
import com.obdevik.login.bean.UserBean;
import com.obdevik.login.model.Model_Retrieve_Password;
import com.obdevik.login.model.Model_Retrieve_Password_Impl;
import com.obdevik.login.view.View_Retrieve_Password;

/**
 * resetPwdFlag guards resetPwd and sendCodeFlag guards sendCode, so the two can run at the same
 * time.
 */
public class Presenter_Retrieve_Password_Impl extends Base_Presenter<View_Retrieve_Password> implements Presenter_Retrieve_Password {
    private Model_Retrieve_Password model_retrieve_password = null;
    /**
     * Each flag is set false before its request and set true again only in that request's
     * onSuccess or onFailure. While it is false, further calls do nothing.
     */
    private boolean resetPwdFlag = true ;
    private boolean sendCodeFlag = true ;
    public Presenter_Retrieve_Password_Impl() {
        model_retrieve_password = new Model_Retrieve_Password_Impl();
    }

    /**
     * 设置密码
     *  @param account
     * @param new_password
     * @param confirm_new_password
     * @param code
     */
    @Override
    public void resetPwd(final String account, final String new_password, final String confirm_new_password, final String code) {
        if(resetPwdFlag){


            if (mView != null) {
                mView.showDialog();
            }

            resetPwdFlag = false ;



            model_retrieve_password.resetPwd(account,new_password, confirm_new_password, code, new MyListener() {

                @Override
                public void onSuccess(String result) {
                    // Restored before logging and parsing, so the next call works even if handling
                    // the reply fails.
                    resetPwdFlag = true ;


                    MyLog.gj(result);
                    if (mView != null) {
                        mView.dismissDialog();
                    }

                    MyLocalJsonParser	parser  = new MyLocalJsonParser() ;
                    // Parsed as a UserBean wrapper, yet only the message is used. A 200 reply
                    // passes getMessage to resetSuccess, and any other code shows that same
                    // message as a toast without parsing again, unlike the forgot-password
                    // presenter.
                    ObjectWrap<UserBean>objectWrap  = parser.json2Bean(result, UserBean.class) ;
                    if (objectWrap.getStatus_code() == 200) {

                        if (mView != null) {
                            mView.resetSuccess(objectWrap.getMessage());
                        }


                    } else {

                        MyToast.instance().show(objectWrap.getMessage());
                    }

                }

                @Override
                public void onFailure(String msg) {
                    // Reached for errors on calls that were not cancelled; the model makes no
                    // listener call for a cancelled one.
                    resetPwdFlag = true ;

                    if (mView != null) {
                        mView.dismissDialog();
                    }
                    MyToast.instance().show(msg);

                }
            });
        }


    }

    /**
     * 发送验证码
     *
     * @param account
     */
    @Override
    public void sendCode(final String account) {
        if(sendCodeFlag){

            if (mView != null) {
                mView.showDialog();
            }

            sendCodeFlag = false ;

            model_retrieve_password.sendCode(account, new MyListener() {
                @Override
                public void onSuccess(String result) {
                    sendCodeFlag = true ;

                    MyLog.gj(result);
                    if (mView != null) {
                        mView.dismissDialog();
                    }
                    MyLocalJsonParser	parser  = new MyLocalJsonParser() ;
                    // The list items are ignored: status_code picks the branch, and message is
                    // what the view or the toast gets. For example, 200 calls sendCodeSuccess with
                    // the message, while 500 shows it as a toast.
                    ListWrap<Des> listWrap  = parser.json2List(result, Des.class) ;
                    if (listWrap.getStatus_code() == 200) {

                        if (mView != null) {
                            mView.sendCodeSuccess(listWrap.getMessage());
                        }

                    } else {
                        MyToast.instance().show(listWrap.getMessage());

                    }
                }

                @Override
                public void onFailure(String msg) {
                    // Resets only this flag, so a reset request that is already running keeps
                    // resetPwdFlag false.
                    sendCodeFlag = true ;

                    if (mView != null) {
                        mView.dismissDialog();
                    }
                    MyToast.instance().show(msg);

                }
            });
        }

    }
}
