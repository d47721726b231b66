/*
 * Drives the attendance clock-in screen through the model: two fetches that each return a
 * BeanKaoqinDaka, submitting a clock-in record, reporting a page open and resetting the overtime
 * card. Each reply is parsed from JSON and the outcome is routed to the view or to a toast. Each
 * of the five requests has its own busy flag, so different requests may run side by side but the
 * same one cannot overlap itself. A flag is cleared before its model call and set back at the top
 * of both callbacks, before parsing.
 */
package com.obdevik.arcfacedemo.presenter;

import com.welveto.base.Base_Presenter;
import com.welveto.json.Des;
import com.welveto.json.ListWrap;
import com.welveto.json.MyLocalJsonParser;
import com.welveto.json.ObjectWrap;
import com.welveto.listener.MyListener;
import com.welveto.utils.MyToast;
import com.obdevik.arcfacedemo.bean.BeanKaoqinDaka;
import com.obdevik.arcfacedemo.model.Model_Kaoqin_Daka;
import com.obdevik.arcfacedemo.model.Model_Kaoqin_Daka_Impl;
import com.obdevik.arcfacedemo.view.View_Kaoqin_Daka;
import com.obdevik.mian.bean.AppOpenBean;

public class Presenter_Kaoqin_Daka_Impl extends Base_Presenter<View_Kaoqin_Daka> implements Presenter_Kaoqin_Daka{


    /**
     * Busy flags, one per request; true means that request may start. uploadFlag guards appOpen.
     */
    private boolean getLocationInfoFlag = true;
    private boolean getLocationOvertimeCardFlag = true;
    private boolean submitAttendenceRecordFlag = true;
    private boolean uploadFlag = true;
    private boolean resetOvertimeCardFlag = true;
    private Model_Kaoqin_Daka model_kaoqin_daka=new Model_Kaoqin_Daka_Impl();

    @Override
    public void getLocationInfo() {
        if (getLocationInfoFlag){
            getLocationInfoFlag = false;
            model_kaoqin_daka.getLocationInfo(new MyListener() {
                @Override
                public void onSuccess(String response) {
                    getLocationInfoFlag = true;
                    MyLocalJsonParser gson = new MyLocalJsonParser();
                    ObjectWrap<BeanKaoqinDaka> ack = gson.json2Bean(response, BeanKaoqinDaka.class);
                    // Only status 200 counts as success and hands the parsed BeanKaoqinDaka to the
                    // view. A 403, any other status and a transport failure all end in
                    // getLocationInfoFail, with the server or failure message.
                    if(ack.getStatus_code()==200) {
                        if(mView!=null)
                            mView.getLocationInfoSuccess(ack.getData());
                    } else if (ack.getStatus_code() == 403){
                        if(mView!=null)
                            mView.getLocationInfoFail(ack.getMessage());
                    } else {
                        if(mView!=null)
                            mView.getLocationInfoFail(ack.getMessage());
                    }
                }

                @Override
                public void onFailure(String message) {
                    getLocationInfoFlag = true;
                    if(mView!=null)
                        mView.getLocationInfoFail(message);
                }
            });
        }
    }

    @Override
    public void getLocationOvertimeCard() {
        // Same pattern as getLocationInfo but with its own flag, so the two fetches can be in
        // flight together; the reply is also parsed as a single BeanKaoqinDaka.
        if (getLocationOvertimeCardFlag){
            getLocationOvertimeCardFlag = false;
            model_kaoqin_daka.getLocationOvertimeCard(new MyListener() {
                @Override
                public void onSuccess(String response) {
                    getLocationOvertimeCardFlag = true;
                    MyLocalJsonParser gson = new MyLocalJsonParser();
                    ObjectWrap<BeanKaoqinDaka> ack = gson.json2Bean(response, BeanKaoqinDaka.class);
                    if(ack.getStatus_code()==200) {
                        if(mView!=null)
                            mView.getLocationOvertimeCardSuccess(ack.getData());
                    } else if (ack.getStatus_code() == 403){
                        if(mView!=null)
                            mView.getLocationOvertimeCardFail(ack.getMessage());
                    } else {
                        if(mView!=null)
                            mView.getLocationOvertimeCardFail(ack.getMessage());
                    }
                }

                @Override
                public void onFailure(String message) {
                    getLocationOvertimeCardFlag = true;
                    if(mView!=null)
                        mView.getLocationOvertimeCardFail(message);
                }
            });
        }
    }

    @Override
    public void submitAttendenceRecord(String address, String post_id, String longitude, String latitude, String post_name, String department_id, String range, String time, String type, String department_name, String name) {
        // Unlike the fetches, this shows a progress dialog first and reports errors by toast
        // instead of through the view, so the view only hears about success.
        if (submitAttendenceRecordFlag){
            if (mView != null)
                mView.showDialog();
            submitAttendenceRecordFlag = false;
            // All eleven strings are passed to the model unchanged and in the same order; the
            // presenter does no validation, so empty or null values reach the model as given.
            model_kaoqin_daka.submitAttendenceRecord(address,post_id,longitude,latitude,post_name,department_id,range,time,type,department_name,name,new MyListener() {
                @Override
                public void onSuccess(String response) {
                    submitAttendenceRecordFlag = true;
                    // The dialog is dismissed before parsing, so it closes whatever the status
                    // turns out to be.
                    if (mView != null)
                        mView.dismissDialog();
                    MyLocalJsonParser gson = new MyLocalJsonParser();
                    // The reply is read as a list of Des, but only its message is used; on 200
                    // that message is passed to the view as the success text.
                    ListWrap<Des> ack = gson.json2List(response, Des.class);
                    if(ack.getStatus_code()==200) {
                        if(mView!=null)
                            mView.submitAttendenceRecordSuccess(ack.getMessage());
                    } else {
                        // Non-200 messages go to the toast singleton, and this path does not check
                        // mView, so they are shown even with no view attached.
                        MyToast.instance().show(ack.getMessage());
                    }
                }

                @Override
                public void onFailure(String message) {
                    submitAttendenceRecordFlag = true;
                    if (mView != null)
                        mView.dismissDialog();
                    MyToast.instance().show(message);
                }
            });
        }
    }

    @Override
    public void appOpen(String page) {
        // Guarded by uploadFlag rather than a flag named after the method; a page-open report made
        // while an earlier one is pending is ignored.
        if (uploadFlag){
            uploadFlag = false;
            model_kaoqin_daka.appOpen(page,new MyListener() {
                @Override
                public void onSuccess(String response) {
                    uploadFlag = true;
                    MyLocalJsonParser gson = new MyLocalJsonParser();
                    ObjectWrap<AppOpenBean> ack = gson.json2Bean(response, AppOpenBean.class);
                    if(ack.getStatus_code()==200) {
                        // On 200 the view receives only the url field of the parsed AppOpenBean,
                        // not the whole bean.
                        if(mView!=null)
                            mView.appOpenSuccess(ack.getData().getUrl());
                    } else {
                        MyToast.instance().show(ack.getMessage());
                    }
                }

                @Override
                public void onFailure(String message) {
                    uploadFlag = true;
                    MyToast.instance().show(message);
                }
            });
        }
    }

    @Override
    public void resetOvertimeCard() {
        // Reset follows the submit pattern without a dialog: a success message goes to the view,
        // and every other status and any transport failure go to a toast.
        if (resetOvertimeCardFlag){
            resetOvertimeCardFlag = false;
            model_kaoqin_daka.resetOvertimeCard(new MyListener() {
                @Override
                public void onSuccess(String response) {
                    resetOvertimeCardFlag = true;
                    MyLocalJsonParser gson = new MyLocalJsonParser();
                    ListWrap<Des> ack = gson.json2List(response, Des.class);
                    if(ack.getStatus_code()==200) {
                        if(mView!=null)
                            mView.resetOvertimeCardSuccess(ack.getMessage());
                    } else {
                        MyToast.instance().show(ack.getMessage());
                    }
                }

                @Override
                public void onFailure(String message) {
                    resetOvertimeCardFlag = true;
                    MyToast.instance().show(message);
                }
            });
        }
    }

}
