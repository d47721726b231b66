/*
 * Drives the login screen: captcha requests an SMS code, login signs in with a username and
 * password, and mobileAuthenticate signs in with a phone number and code. Each method runs only
 * when its own flag is true, clears it, shows a dialog and calls Model_Login_Impl; both callbacks
 * reset the flag and dismiss the dialog. With status_code 200, captcha shows a fixed toast and the
 * sign-ins pass the UserBean to the view's Success. Other codes and failures become toasts. The
 * flags are independent, so different actions may overlap but the same one cannot.
 */
package com.obdevik.login.presenter;

import android.content.Context;

import com.welveto.base.Base_Presenter;
import com.welveto.json.Des;
import com.welveto.json.ListWrap;
import com.welveto.json.MyLocalJsonParser;
import com.welveto.json.ObjectWrap;
import com.welveto.listener.MyListener;
import com.welveto.utils.MyLog;
import com.welveto.utils.MyToast;
import com.obdevik.login.bean.UserBean;
import com.obdevik.login.model.Model_Login;
import com.obdevik.login.model.Model_Login_Impl;
import com.obdevik.login.view.View_Login;

public class Presenter_Login_Impl extends Base_Presenter<View_Login> implements Presenter_Login {
    /**
     * Three independent busy flags, one per action; true means that action may start.
     */
    private boolean captchaFlag = true ;
    private boolean loginFlag = true ;
    private boolean  mobileAuthenticateFlag = true  ;
    private Model_Login model_login = null;

    public Presenter_Login_Impl() {
        model_login = new Model_Login_Impl();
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


            // Cleared before the model call, so a second call while the request runs is ignored
            // and no second dialog appears.
            captchaFlag = false ;
            model_login.captcha(account, new MyListener() {
                @Override
                public void onSuccess(String result) {

                    captchaFlag = true ;
                    if (mView != null) {
                        mView.dismissDialog();
                    }

                    MyLocalJsonParser myLocalJsonParser = new MyLocalJsonParser();
                    ListWrap<Des> listWrap = myLocalJsonParser.json2List(result, Des.class);
                    // On success this shows a fixed toast and tells the view nothing, unlike the
                    // forgot-password presenter, which passes the message to the view.
                    if (listWrap.getStatus_code() == 200) {
                        MyToast.instance().show("验证码获取成功");

                    } else {
                        MyToast.instance().show(listWrap.getMessage());
                    }
                }

                @Override
                public void onFailure(String msg) {


                    // Reached only for errors on calls that were not cancelled, since
                    // Model_Login_Impl's captcha makes no listener call on a cancel.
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
     * @param context
     * @param username
     * @param password
     */
    @Override
    public void login(final Context context, final String username, final String password) {
        if(loginFlag){
            if (mView != null) {
                mView.showDialog();
            }

            loginFlag = false ;

            model_login.login(context, username, password, new MyListener() {
                @Override
                public void onSuccess(String result) {
                    // Reset first, before parsing, so an exception in the JSON handling below
                    // cannot leave login blocked.
                    loginFlag = true ;



                    MyLog.gj(result);
                    if (mView != null) {
                        mView.dismissDialog();
                    }
                    MyLocalJsonParser	parser  = new MyLocalJsonParser() ;
                    // A 200 reply yields the UserBean for mView.Success. For example, status_code
                    // 401 falls through to the else branch, which parses the text again as a list
                    // wrapper only to read its message for the toast.
                    ObjectWrap<UserBean>objectWrap  = parser.json2Bean(result, UserBean.class) ;
                    if (objectWrap.getStatus_code() == 200) {

                        if (mView != null) {
                            mView.Success(objectWrap.getData());
                        }

                    } else {
                        MyLocalJsonParser myLocalJsonParser = new MyLocalJsonParser();
                        ListWrap<Des> listWrap = myLocalJsonParser.json2List(result, Des.class);
                        MyToast.instance().show(listWrap.getMessage());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // Model_Login_Impl calls onFailure even when the request was cancelled, so
                    // this also runs after a cancel and the flag is restored.
                    loginFlag = true ;


                    if (mView != null) {
                        mView.dismissDialog();
                    }
                    MyToast.instance().show(msg);
                }
            });
        }
    }

    /**
     * 手机登录
     *
     * @param context
     * @param phoneNumber
     * @param verifyCode
     */
    @Override
    public void mobileAuthenticate(final Context context, final String phoneNumber, final String verifyCode) {
        if(mobileAuthenticateFlag){
            if (mView != null) {
                mView.showDialog();
            }

            mobileAuthenticateFlag = false ;

            model_login.mobileAuthenticate(context, phoneNumber, verifyCode, new MyListener() {
                @Override
                public void onSuccess(String result) {
                    // Same order and parsing as login; a 200 reply also goes to mView.Success, so
                    // both sign-in paths end in the same view call.
                    mobileAuthenticateFlag = true ;


                    MyLog.gj(result);
                    if (mView != null) {
                        mView.dismissDialog();
                    }
                    MyLocalJsonParser	parser  = new MyLocalJsonParser() ;
                    ObjectWrap<UserBean>objectWrap  = parser.json2Bean(result, UserBean.class) ;
                    if (objectWrap.getStatus_code() == 200) {

                        if (mView != null) {
                            mView.Success(objectWrap.getData());
                        }

                    } else {
                        MyLocalJsonParser myLocalJsonParser = new MyLocalJsonParser();
                        ListWrap<Des> listWrap = myLocalJsonParser.json2List(result, Des.class);
                        MyToast.instance().show(listWrap.getMessage());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // As with login, this also runs for cancelled calls.
                    mobileAuthenticateFlag = true ;

                    if (mView != null) {
                        mView.dismissDialog();
                    }
                    MyToast.instance().show(msg);
                }
            });
        }

    }
}
