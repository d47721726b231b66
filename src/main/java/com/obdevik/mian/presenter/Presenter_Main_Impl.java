/*
 * Refreshes a QR code status by sign key and loads the blessing card list through the main model.
 * Each request is guarded by its own flag, so repeat calls while it is pending are dropped, and
 * the flag is released when the reply or failure arrives. Blessing cards are decoded as a list and
 * go to the view on status 200. Other codes and transport failures appear as a toast.
 */
package com.obdevik.mian.presenter;

import com.welveto.base.Base_Presenter;
import com.welveto.json.Des;
import com.welveto.json.ListWrap;
import com.welveto.json.MyLocalJsonParser;
import com.welveto.listener.MyListener;
import com.welveto.utils.MyToast;
import com.obdevik.mian.bean.MainDialogIconBean;
import com.obdevik.mian.model.Model_Main;
import com.obdevik.mian.model.Model_Main_Impl;
import com.obdevik.mian.view.View_Main;

import java.util.List;

public class Presenter_Main_Impl extends Base_Presenter<View_Main> implements Presenter_Main {

    private boolean refreshQrCodeStatusFlag = true;
    /**
     * Separate flags let a QR refresh and a blessing-card load run at the same time; only repeats
     * of the same request are dropped.
     */
    private boolean getBlessingCardFlag = true;

    private Model_Main model_main = new Model_Main_Impl();

    @Override
    public void refreshQrCodeStatus(String signKey) {
        if (refreshQrCodeStatusFlag) {
            refreshQrCodeStatusFlag = false;
            model_main.refreshQrCodeStatus(signKey, new MyListener() {
                @Override
                public void onSuccess(String body) {
                    refreshQrCodeStatusFlag = true;
                    ListWrap listWrap = new MyLocalJsonParser().json2List(body, Des.class);
                    listWrap.getStatus_code();
                }

                @Override
                public void onFailure(String message) {
                    refreshQrCodeStatusFlag = true;
                    MyToast.instance().show(message);
                }
            });
        }
    }

    @Override
    public void getBlessingCard() {
        if (getBlessingCardFlag) {
            getBlessingCardFlag = false;
            model_main.getBlessingCard(new MyListener() {
                @Override
                public void onSuccess(String body) {
                    getBlessingCardFlag = true;
                    // Each list element is decoded as MainDialogIconBean.DataBean, so the view
                    // receives the inner data items rather than a full MainDialogIconBean.
                    ListWrap listWrap = new MyLocalJsonParser().json2List(body, MainDialogIconBean.DataBean.class);
                    if (listWrap.getStatus_code() == 200) {
                        if (mView != null)
                            mView.getBlessingCard((List<MainDialogIconBean.DataBean>) listWrap.getData());
                    } else {
                        MyToast.instance().show(listWrap.getMessage());
                    }
                }

                @Override
                public void onFailure(String message) {
                    getBlessingCardFlag = true;
                    MyToast.instance().show(message);
                }
            });
        }
    }
}
