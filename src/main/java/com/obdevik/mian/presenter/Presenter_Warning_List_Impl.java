/*
 * Loads the warning list. getWarningList asks Model_Warning_List_Impl for the given path, parses
 * the reply as a list of BeanWarningList and hands the data to the view on status 200. The single
 * isWarning flag drops calls made while a request is pending, and both callbacks set it back to
 * true.
 */
package com.obdevik.mian.presenter;

import com.welveto.base.Base_Presenter;
import com.welveto.json.ListWrap;
import com.welveto.json.MyLocalJsonParser;
import com.welveto.listener.MyListener;
import com.welveto.utils.MyToast;
import com.obdevik.mian.bean.BeanWarningList;
import com.obdevik.mian.model.Model_Warning_List;
import com.obdevik.mian.model.Model_Warning_List_Impl;
import com.obdevik.mian.view.View_Warning_List;
import com.obdevik.utils.LogUtils;

/**
 * 预警列表
 */
public class Presenter_Warning_List_Impl extends Base_Presenter<View_Warning_List> implements Presenter_Warning_List {
    private boolean isWarning = true;

    private Model_Warning_List model_warning_list = new Model_Warning_List_Impl();

    @Override
    public void getWarningList(String path) {
        if (isWarning) {
            isWarning = false;
            model_warning_list.getWarningList(path, new MyListener() {
                @Override
                public void onSuccess(String json) {
                    isWarning = true;
                    // The raw reply is logged before parsing, as is any failure message below.
                    LogUtils.e(json);
                    MyLocalJsonParser localJsonParser = new MyLocalJsonParser();
                    ListWrap wrap = localJsonParser.json2List(json, BeanWarningList.class);
                    if (wrap.getStatus_code() == 200) {
                        if (mView != null)
                            mView.getWarningListSuccess(wrap.getData());
                    } else if (wrap.getStatus_code() == 403) {
                        if (mView != null)
                            mView.loginExpire(wrap.getMessage());
                    } else {
                        MyToast.instance().show(wrap.getMessage());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    LogUtils.e(msg);
                    isWarning = true;
                    MyToast.instance().show(msg);
                }
            });
        }
    }
}
