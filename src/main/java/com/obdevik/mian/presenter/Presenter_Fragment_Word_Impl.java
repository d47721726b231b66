/*
 * Loads the work module list and resolves an app-open path to a URL through the work model,
 * decoding each reply and passing results to the view. Each operation has its own pending flag, so
 * a repeated call during a request is ignored; the flag is released on success and on failure.
 * Work-module errors are reported to the view. App-open errors and non-200 replies are shown only
 * as a toast.
 */
package com.obdevik.mian.presenter;

import com.welveto.base.Base_Presenter;
import com.welveto.json.MyLocalJsonParser;
import com.welveto.json.ObjectWrap;
import com.welveto.listener.MyListener;
import com.welveto.utils.MyToast;
import com.obdevik.mian.bean.AppOpenBean;
import com.obdevik.mian.bean.WorkTypeBean;
import com.obdevik.mian.model.Model_Fragment_Word;
import com.obdevik.mian.model.Model_Fragment_Word_Impl;
import com.obdevik.mian.view.View_Fragment_Word;
import com.obdevik.utils.LogUtils;

public class Presenter_Fragment_Word_Impl extends Base_Presenter<View_Fragment_Word> implements Presenter_Fragment_Word {


    /**
     * Both flags start true, meaning idle, and each is cleared when its own request starts, so the
     * two requests can run at the same time.
     */
    private boolean getWorkModulesFlag = true;
    private boolean appOpenFlag = true;

    private Model_Fragment_Word model_fragment_word = new Model_Fragment_Word_Impl();

    @Override
    public void getWorkModules() {
        if (getWorkModulesFlag) {
            getWorkModulesFlag = false;
            model_fragment_word.getWorkModules(new MyListener() {
                @Override
                public void onSuccess(String body) {
                    getWorkModulesFlag = true;
                    LogUtils.e(body);
                    ObjectWrap objectWrap = new MyLocalJsonParser().json2Bean(body, WorkTypeBean.class);
                    if (objectWrap.getStatus_code() == 200) {
                        if (mView != null)
                            mView.getWorkModulesSuccess((WorkTypeBean) objectWrap.getData());
                    } else {
                        if (mView != null)
                            mView.getWorkModulesFail(objectWrap.getMessage());
                    }
                }

                @Override
                public void onFailure(String message) {
                    getWorkModulesFlag = true;
                    if (mView != null)
                        mView.getWorkModulesFail(message);
                }
            });
        }
    }

    @Override
    public void appOpen(String path) {
        if (appOpenFlag) {
            appOpenFlag = false;
            model_fragment_word.appOpen(path, new MyListener() {
                @Override
                public void onSuccess(String body) {
                    appOpenFlag = true;
                    // On 200 the data is cast to AppOpenBean and getUrl is called on it directly,
                    // so only the URL string, not the whole bean, reaches the view.
                    ObjectWrap objectWrap = new MyLocalJsonParser().json2Bean(body, AppOpenBean.class);
                    if (objectWrap.getStatus_code() == 200) {
                        if (mView != null)
                            mView.appOpenSuccess(((AppOpenBean) objectWrap.getData()).getUrl());
                    } else {
                        // Non-200 replies never reach the view, so the view gets no signal that
                        // opening failed apart from the toast.
                        MyToast.instance().show(objectWrap.getMessage());
                    }
                }

                @Override
                public void onFailure(String message) {
                    appOpenFlag = true;
                    MyToast.instance().show(message);
                }
            });
        }
    }
}
