/*
 * Fetches the objectives for a year and okr type from the model and parses the reply into one
 * BeanOKREstablish for the view. One busy flag keeps a single request in flight. Unlike the other
 * presenters here, it neither shows nor dismisses a progress dialog.
 */
package com.obdevik.okr.presenter;

import com.welveto.base.Base_Presenter;
import com.welveto.json.MyLocalJsonParser;
import com.welveto.json.ObjectWrap;
import com.welveto.listener.MyListener;
import com.welveto.utils.MyToast;
import com.obdevik.okr.bean.BeanOKREstablish;
import com.obdevik.okr.model.Model_OKR_Establish;
import com.obdevik.okr.model.Model_OKR_Establish_Impl;
import com.obdevik.okr.view.View_OKR_Establish;

public class Presenter_OKR_Establish_Impl extends Base_Presenter<View_OKR_Establish> implements Presenter_OKR_Establish {
    private Model_OKR_Establish model_okr_establish;
    /**
     * False while a request is pending; repeat calls in that window are ignored, and both
     * callbacks set it back to true.
     */
    private boolean getObjectivesMianListFlag =true;

    public Presenter_OKR_Establish_Impl(){
        model_okr_establish = new Model_OKR_Establish_Impl();
    }



    @Override
    public void getObjectivesMianList(String year, String okr_type) {
        if (getObjectivesMianListFlag){
            getObjectivesMianListFlag = false;
            model_okr_establish.getObjectivesMianList(year,okr_type, new MyListener() {
                @Override
                public void onSuccess(String s) {
                    getObjectivesMianListFlag = true;
                    MyLocalJsonParser parser = new MyLocalJsonParser();
                    ObjectWrap r = parser.json2Bean(s, BeanOKREstablish.class);
                    // Only status 200 reaches the view, with the parsed bean; every other status
                    // just toasts the server message.
                    if(r.getStatus_code()==200){

                        BeanOKREstablish data = (BeanOKREstablish) r.getData();
                        if(mView!=null){
                            mView.getObjectivesMianListSuccess(data);
                        }

                    }else{
                        MyToast.instance().show(r.getMessage());
                    }


                }

                @Override
                public void onFailure(String des) {
                    // The failure path only resets the flag and toasts, and the view gets no
                    // callback.
                    getObjectivesMianListFlag = true;

                    MyToast.instance().show(des);
                }
            });
        }
    }
}
