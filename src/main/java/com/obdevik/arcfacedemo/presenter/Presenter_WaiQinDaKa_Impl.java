/*
 * Submits field clock-in entries and loads their history through the model, parsing each JSON
 * reply and routing the outcome to the view or to a toast. Each of the two requests has its own
 * busy flag. The flag is cleared before the model call and set back first thing in both callbacks.
 * So the same request cannot overlap itself, while the two requests can run together.
 */
package com.obdevik.arcfacedemo.presenter;

import com.welveto.base.Base_Presenter;
import com.welveto.json.Des;
import com.welveto.json.ListWrap;
import com.welveto.json.MyLocalJsonParser;
import com.welveto.listener.MyListener;
import com.welveto.utils.MyToast;
import com.obdevik.arcfacedemo.bean.OutLogBean;
import com.obdevik.arcfacedemo.model.Model_WaiQinDaKa;
import com.obdevik.arcfacedemo.model.Model_WaiQinDaKa_Impl;
import com.obdevik.arcfacedemo.view.View_WaiQinDaKa;

public class Presenter_WaiQinDaKa_Impl extends Base_Presenter<View_WaiQinDaKa> implements Presenter_WaiQinDaKa{

    /**
     * True when the matching request may start; calls made while it is false do nothing.
     */
    private boolean createOutBillsFlag = true;
    private boolean getOutCardListFlag = true;
    private Model_WaiQinDaKa model_waiQinDaKa=new Model_WaiQinDaKa_Impl();

    @Override
    public void createOutBills(String filePath, String type, String range, String address, String remark, String longitude, String latitude) {
        // No dialog is shown here. Only success reaches the view; every non-200 status and any
        // transport failure is shown as a toast with the server or failure message.
        if (createOutBillsFlag){
            createOutBillsFlag = false;
            // filePath and the other six arguments are handed to the model as given; the presenter
            // does not check that the file exists.
            model_waiQinDaKa.createOutBills(filePath,type,range,address,remark,  longitude,  latitude, new MyListener() {
                @Override
                public void onSuccess(String response) {
                    createOutBillsFlag = true;
                    MyLocalJsonParser gson = new MyLocalJsonParser();
                    ListWrap<Des> ack = gson.json2List(response, Des.class);
                    if(ack.getStatus_code()==200) {
                        if(mView!=null)
                            mView.tijiaoSuccess(ack.getMessage());
                    }else if (ack.getStatus_code() == 403){
                        MyToast.instance().show(ack.getMessage());
                    } else {
                        MyToast.instance().show(ack.getMessage());
                    }
                }

                @Override
                public void onFailure(String message) {
                    createOutBillsFlag = true;
                    MyToast.instance().show(message);
                }
            });
        }
    }

    @Override
    public void getOutCardList() {
        // The dialog is shown before the request and dismissed in both callbacks ahead of any
        // other work, so it closes even when the reply reports an error.
        if (getOutCardListFlag){
            if (mView!=null)
                mView.showDialog();
            getOutCardListFlag = false;
            model_waiQinDaKa.getOutCardList( new MyListener() {
                @Override
                public void onSuccess(String response) {
                    getOutCardListFlag = true;
                    if (mView!=null)
                        mView.dismissDialog();
                    MyLocalJsonParser gson = new MyLocalJsonParser();
                    // Status 200 passes the parsed OutLogBean list to the view. A 403 and all
                    // other codes go to getOutCardListFail with the server message, the same as a
                    // transport failure.
                    ListWrap<OutLogBean> ack = gson.json2List(response, OutLogBean.class);
                    if(ack.getStatus_code()==200) {
                        if(mView!=null)
                            mView.getOutCardListSuccess(ack.getData());
                    } else if (ack.getStatus_code() == 403){
                        if(mView!=null)
                            mView.getOutCardListFail(ack.getMessage());
                    } else {
                        if(mView!=null)
                            mView.getOutCardListFail(ack.getMessage());
                    }
                }

                @Override
                public void onFailure(String message) {
                    getOutCardListFlag = true;
                    if (mView!=null)
                        mView.dismissDialog();
                    if (mView!=null)
                        mView.getOutCardListFail(message);
                }
            });
        }
    }
}
