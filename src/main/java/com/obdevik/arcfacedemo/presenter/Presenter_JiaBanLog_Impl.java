/*
 * Fetches the overtime record list through the model and hands the parsed result or an error
 * message to the attached view. A boolean flag lets only one request run at a time. The flag is
 * cleared when the request starts and set again in whichever callback ends it. The view reference
 * is checked for null before each call, so a reply that arrives after the view is gone is dropped.
 */
package com.obdevik.arcfacedemo.presenter;

import com.welveto.base.Base_Presenter;
import com.welveto.json.ListWrap;
import com.welveto.json.MyLocalJsonParser;
import com.welveto.listener.MyListener;
import com.obdevik.arcfacedemo.bean.OvertimeListBean;
import com.obdevik.arcfacedemo.model.Model_JiaBanLog;
import com.obdevik.arcfacedemo.model.Model_JiaBanLog_Impl;
import com.obdevik.arcfacedemo.view.View_JiaBanLog;

public class Presenter_JiaBanLog_Impl extends Base_Presenter<View_JiaBanLog> implements Presenter_JiaBanLog{

    /**
     * True while no request is in flight; a call made while it is false returns without doing
     * anything.
     */
    private boolean getOvertimeListFlag = true;
    private Model_JiaBanLog model_jiaBanLog=new Model_JiaBanLog_Impl();

    @Override
    public void getOvertimeList() {
        if (getOvertimeListFlag){
            getOvertimeListFlag = false;
            model_jiaBanLog.getOvertimeList(new MyListener() {
                @Override
                public void onSuccess(String response) {
                    getOvertimeListFlag = true;
                    MyLocalJsonParser gson = new MyLocalJsonParser();
                    ListWrap<OvertimeListBean> ack = gson.json2List(response, OvertimeListBean.class);
                    if(ack.getStatus_code()==200) {
                        if(mView!=null)
                            mView.getOvertimeListSuccess(ack.getData());
                    } else if (ack.getStatus_code() == 403){
                        if(mView!=null)
                            mView.getOvertimeListFail(ack.getMessage());
                    } else {
                        if(mView!=null)
                            mView.getOvertimeListFail(ack.getMessage());
                    }
                }

                @Override
                public void onFailure(String message) {
                    getOvertimeListFlag = true;
                    if(mView!=null)
                        mView.getOvertimeListFail(message);
                }
            });
        }
    }
}
