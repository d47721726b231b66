/*
 * Drives the forgot-password screen: captcha and forgetPassword each show a progress dialog, call
 * the matching model method, then dismiss the dialog and parse the JSON reply. A status_code of
 * 200 sends the server message or the parsed UserBean to the view; any other code, or a transport
 * failure, is shown as a toast. Two flags, one per action, make a second call do nothing while
 * that action's request is outstanding. Each flag returns to true only from the listener's
 * onSuccess or onFailure.
 */
package com.obdevik.login.presenter;

import com.welveto.base.Base_Presenter;
import com.welveto.json.Des;
import com.welveto.json.ListWrap;
import com.welveto.json.MyLocalJsonParser;
import com.welveto.json.ObjectWrap;
import com.welveto.listener.MyListener;
import com.welveto.utils.MyToast;
import com.obdevik.login.bean.UserBean;
import com.obdevik.login.model.Model_Forgot_Password;
import com.obdevik.login.model.Model_Forgot_Password_Impl;
import com.obdevik.login.view.View_Forgot_Password;

public class Presenter_Forgot_Password_Impl extends Base_Presenter<View_Forgot_Password> implements Presenter_Forgot_Password {
    private Model_Forgot_Password model_forgot_password = null;
    /**
     * True when no captcha request is outstanding. It is set false just before the request and
     * back to true in either callback.
     */
    private boolean captchaFlag = true ;
    private boolean forgetFlag = true ;
    public Presenter_Forgot_Password_Impl() {
        model_forgot_password = new Model_Forgot_Password_Impl();
    }

    /**
     * 获取手机验证码
     *
     * @param account
     */
    @Override
    public void captcha(final String account) {

        if(captchaFlag){

            if (mView != null) {
                mView.showDialog();
            }

            // Cleared after the dialog is shown and before the request, so a repeat call while
            // this one runs skips everything, including the dialog.
            captchaFlag = false ;
            model_forgot_password.captcha(account, new MyListener() {

                @Override
                public void onSuccess(String result) {

                    captchaFlag = true ;
                    if (mView != null) {
                        mView.dismissDialog();
                    }

                    MyLocalJsonParser myLocalJsonParser = new MyLocalJsonParser();
                    // The reply is read as a list wrapper only to get status_code and message; the
                    // list items are not used. For example, status_code 200 passes the message to
                    // getVerifyCodeSuccess, while 400 shows the message as a toast instead.
                    ListWrap<Des> listWrap = myLocalJsonParser.json2List(result, Des.class);
                    if (listWrap.getStatus_code() == 200) {

                        if (mView != null) {
                            mView.getVerifyCodeSuccess(listWrap.getMessage());
                        }


                    } else {
                        MyToast.instance().show(listWrap.getMessage());
                    }

                }

                @Override
                public void onFailure(String msg) {

                    captchaFlag = true ;
                    if (mView != null) {
                        mView.dismissDialog();
                    }

                    MyToast.instance().show(msg);
                }
            });
        }
    }

    /**
     * 忘记密码
     *
     * @param account
     * @param code
     * @param new_password
     * @param confirm_new_password
     */
    @Override
    public void forgetPassword(final String account, String code, final String new_password, final String confirm_new_password) {

        if(forgetFlag){

            if (mView != null) {
                mView.showDialog();
            }

            forgetFlag = false ;

            model_forgot_password.forgetPassword(account, code, new_password, confirm_new_password, new MyListener() {

                @Override
                public void onSuccess(String result) {

                    forgetFlag = true ;
                    if (mView != null) {
                        mView.dismissDialog();
                    }

                    MyLocalJsonParser parser = new MyLocalJsonParser();
                    // Read as an object wrapper first, so a 200 reply yields the UserBean for
                    // forgetSuccess.
                    ObjectWrap<UserBean> objectWrap = parser.json2Bean(result, UserBean.class);
                    if (objectWrap.getStatus_code() == 200) {

                        if (mView != null) {
                            mView.forgetSuccess(objectWrap.getData());
                        }

                    } else {
                        MyLocalJsonParser myLocalJsonParser = new MyLocalJsonParser();
                        // For any other status the same text is parsed again as a list wrapper,
                        // and its message is what the toast shows.
                        ListWrap<Des> listWrap = myLocalJsonParser.json2List(result, Des.class);
                        MyToast.instance().show(listWrap.getMessage());
                    }

                }

                @Override
                public void onFailure(String msg) {

                    forgetFlag = true ;

                    if (mView != null) {
                        mView.dismissDialog();
                    }

                    MyToast.instance().show(msg);
                }
            });
        }

    }


}
