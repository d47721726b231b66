/*
 * Drives the settings screen's logout and version-check requests: each public method shows the
 * view's loading dialog, passes a callback to the model, then parses the JSON reply and routes
 * status 200 to the view's success method, 403 to loginExpire, and any other code to a toast. Each
 * request has its own boolean gate. The gate is cleared before the model call and set again in
 * both callbacks, so a second call while a request is pending does nothing. mView is null-checked
 * before every use because the view may be detached when a reply arrives.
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
import com.obdevik.my.model.Model_Setting;
import com.obdevik.my.model.Model_Setting_Impl;
import com.obdevik.my.view.View_Setting;
import com.obdevik.utils.update.VersionBean;

public class Presenter_Setting_Impl extends Base_Presenter<View_Setting> implements Presenter_Setting {
    private Model_Setting model_setting = null;
    /**
     * True while no logout request is pending; if the model never invokes either callback, it
     * stays false and later logout calls are ignored.
     */
    private boolean logoutFlag = true;
    private boolean getVersionFlag = true;

    public Presenter_Setting_Impl() {
        model_setting = new Model_Setting_Impl();
    }

    @Override
    public void logout() {
        // A call made while the flag is false is dropped silently, with no dialog or toast.
        if (logoutFlag) {
            if (mView != null) {
                mView.showDialog();
            }
            logoutFlag = false;
            model_setting.logout(new MyListener() {
                @Override
                public void onSuccess(String json) {
                    // The gate is reopened before parsing, so an exception in parsing or in the
                    // view still leaves logout usable afterwards.
                    logoutFlag = true;
                    MyLog.gj(json);
                    if (mView != null) {
                        mView.dismissDialog();
                    }

                    MyLocalJsonParser myLocalJsonParser = new MyLocalJsonParser();
                    // Only the status code and message of the list envelope are read; the Des
                    // items themselves are not used.
                    ListWrap<Des> listWrap = myLocalJsonParser.json2List(json, Des.class);
                    if (listWrap.getStatus_code() == 200) {
                        if (mView != null) {
                            mView.logoutSuccess();
                        }
                    } else {
                        // 403 is treated as an expired login and handed to the view with the
                        // server message instead of being shown as a toast.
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
                    logoutFlag = true;
                    if (mView != null) {
                        mView.dismissDialog();
                    }
                    MyToast.instance().show(message);
                }
            });
        }
    }

    @Override
    public void getVersion() {
        if (getVersionFlag) {
            if (mView != null) {
                mView.showDialog();
            }
            getVersionFlag = false;
            model_setting.getVersion(new MyListener() {
                @Override
                public void onSuccess(String json) {
                    // Same ordering as in logout: the gate is reopened before the reply is parsed.
                    getVersionFlag = true;
                    MyLog.gj(json);
                    if (mView != null) {
                        mView.dismissDialog();
                    }

                    MyLocalJsonParser myLocalJsonParser = new MyLocalJsonParser();
                    ObjectWrap<VersionBean.DataBean> objectWrap = myLocalJsonParser.json2Bean(json, VersionBean.DataBean.class);

                    if (objectWrap.getStatus_code() == 200) {
                        if (mView != null) {
                            // On 200 only the version string from the data bean reaches the view.
                            mView.getVersionSuccess(objectWrap.getData().getVersion());
                        }
                    } else {
                        if (objectWrap.getStatus_code() == 403) {
                            if (mView != null) {
                                mView.loginExpire(objectWrap.getMessage());
                            }
                        } else {
                            MyToast.instance().show(objectWrap.getMessage());
                        }
                    }

                }

                @Override
                public void onFailure(String message) {
                    getVersionFlag = true;
                    if (mView != null) {
                        mView.dismissDialog();
                    }
                    MyToast.instance().show(message);
                }
            });
        }

    }
}
