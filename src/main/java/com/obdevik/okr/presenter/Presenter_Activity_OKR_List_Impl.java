/*
 * Loads the invites list for an organisation, parses it into InvitesBean items and routes the
 * outcome to the attached view. A busy flag keeps one request in flight. getToAlign shows the
 * view's dialog and calls the model, and both callbacks reset the flag and dismiss the dialog
 * before anything else.
 */
package com.obdevik.okr.presenter;

import com.welveto.base.Base_Presenter;
import com.welveto.json.ListWrap;
import com.welveto.json.MyLocalJsonParser;
import com.welveto.listener.MyListener;
import com.welveto.utils.MyToast;
import com.obdevik.okr.bean.BeanOKREstablish;
import com.obdevik.okr.model.Model_Activity_OKR_List;
import com.obdevik.okr.model.Model_Activity_OKR_List_Impl;
import com.obdevik.okr.view.View_Activity_OKR_List;

import java.util.List;

public class Presenter_Activity_OKR_List_Impl extends Base_Presenter<View_Activity_OKR_List> implements Presenter_Activity_OKR_List {
    private Model_Activity_OKR_List model_activity_okr_list;
    /**
     * True when no getToAlign request is pending; a call made while it is false is dropped without
     * notice.
     */
    private boolean getToAlignFlag = true;

    public Presenter_Activity_OKR_List_Impl(){
        model_activity_okr_list = new Model_Activity_OKR_List_Impl();
    }


    @Override
    public void getToAlign(String org_uid) {
        if(getToAlignFlag){
            getToAlignFlag = false;
            if(mView!=null){
                mView.showDialog();
            }
            model_activity_okr_list.getToAlign(org_uid, new MyListener() {
                @Override
                public void onSuccess(String s) {
                    // The flag is reset first, so a later call stays possible even if the parsing
                    // or the view below throws.
                    getToAlignFlag = true;

                    if(mView!=null){
                        mView.dismissDialog();
                    }
                    MyLocalJsonParser parser = new MyLocalJsonParser();
                    ListWrap wrap = parser.json2List(s, BeanOKREstablish.InvitesBean.class);
                    // Status 200 hands the list to the view, 403 reports an expired login with the
                    // server message, and any other code only shows that message as a toast.
                    if(wrap.getStatus_code()==200){


                        if(mView!=null){
                            mView.getToAlignSuccess((List<BeanOKREstablish.InvitesBean>) wrap.getData());
                        }

                    }else if(wrap.getStatus_code()==403){
                        if(mView!=null){
                            mView.loginExpire(wrap.getMessage());
                        }
                    }else{
                        MyToast.instance().show(wrap.getMessage());
                    }


                }

                @Override
                public void onFailure(String des) {
                    getToAlignFlag = true;
                    if(mView!=null){
                        mView.dismissDialog();
                    }
                    MyToast.instance().show(des);
                }
            });
        }

    }
}
