/*
 * Sends the objective-creation screen's OKR requests through a model and turns each JSON reply
 * into a call on the attached view. Each of the three public methods follows the same path. It
 * returns at once if its own busy flag is cleared, shows the view's dialog, clears the flag and
 * hands its parameters and a listener to the model. In either callback it sets the flag again and
 * dismisses the dialog. A reply counts as a success only when its parsed status code is 200; any
 * other status, and every failure string, is shown as a toast instead.
 */
package com.obdevik.okr.presenter;

import com.welveto.base.Base_Presenter;
import com.welveto.json.Des;
import com.welveto.json.ListWrap;
import com.welveto.json.MyLocalJsonParser;
import com.welveto.json.ObjectWrap;
import com.welveto.listener.MyListener;
import com.welveto.utils.MyLog;
import com.welveto.utils.MyToast;
import com.obdevik.okr.bean.ObjectiveInvitedBean;
import com.obdevik.okr.bean.TipsBean;
import com.obdevik.okr.model.Model_Object_Created;
import com.obdevik.okr.model.Model_Object_Created_Impl;
import com.obdevik.okr.view.View_Object_Created;

public class Presenter_Object_Created_Impl extends Base_Presenter<View_Object_Created> implements Presenter_Object_Created {
    /**
     * Built once in the constructor and reused for every request this presenter sends.
     */
    private Model_Object_Created model_object_created=null;
    public Presenter_Object_Created_Impl(){
        model_object_created =new Model_Object_Created_Impl();
    }

    /**
     * One flag per request kind, true when idle. Clearing it before the model call makes a repeat
     * call of the same method return at once while that request is pending, without queuing it;
     * the other kinds still run.
     */
    private boolean createdObjectiveFlag=true;
    private boolean getObjectiveInvitedFlag=true;
    private boolean getTipsFlag=true;

    @Override
    public void createdObjective(String objectiveJson, String type) {
        if(!createdObjectiveFlag)
            return;
        if(mView!=null)
            mView.showDialog();
        createdObjectiveFlag=false;
        model_object_created.createdObjective(objectiveJson, type, new MyListener() {
            @Override
            public void onSuccess(String json) {
                // The flag is reset before the dialog is dismissed or the reply is parsed, so the
                // view may start this request again from inside createdSuccess.
                createdObjectiveFlag=true;
                MyLog.gj(json);
                if(mView!=null)
                    mView.dismissDialog();
                // The reply is read as a list of Des only to get its status code and message; the
                // list itself is not passed on.
                ListWrap<Des> listWrap=new MyLocalJsonParser().json2List(json,Des.class);
                int status=listWrap.getStatus_code();
                if(status==200){//成功
                    if(mView!=null)
                        mView.createdSuccess(listWrap.getMessage(), type);
                }else
                    MyToast.instance().show(listWrap.getMessage());
            }

            @Override
            public void onFailure(String error) {
                createdObjectiveFlag=true;
                if(mView!=null)
                    mView.dismissDialog();
                MyToast.instance().show(error);
            }
        });
    }

    @Override
    public void getObjectiveInvited(String org_uid, String okr_type, String year) {
        if(!getObjectiveInvitedFlag)
            return;
        if(mView!=null)
            mView.showDialog();
        getObjectiveInvitedFlag=false;
        model_object_created.getObjectiveInvited(org_uid, okr_type, year, new MyListener() {
            @Override
            public void onSuccess(String json) {
                getObjectiveInvitedFlag=true;
                MyLog.gj(json);
                if(mView!=null)
                    mView.dismissDialog();
                // Unlike creation, this hands the parsed list of invitable entries to the view on
                // success.
                ListWrap<ObjectiveInvitedBean.DataBean> listWrap=new MyLocalJsonParser().json2List(json, ObjectiveInvitedBean.DataBean.class);
                int status=listWrap.getStatus_code();
                if(status==200){//成功
                    if(mView!=null)
                        mView.getObjectiveInvitedSuccess(listWrap.getData());
                }else
                    MyToast.instance().show(listWrap.getMessage());
            }

            @Override
            public void onFailure(String error) {
                getObjectiveInvitedFlag=true;
                if(mView!=null)
                    mView.dismissDialog();
                MyToast.instance().show(error);
            }
        });
    }

    @Override
    public void getTips() {
        if(!getTipsFlag)
            return;
        if(mView!=null)
            mView.showDialog();
        getTipsFlag=false;
        model_object_created.getTips(new MyListener() {
            @Override
            public void onSuccess(String json) {
                getTipsFlag=true;
                MyLog.gj(json);
                if(mView!=null)
                    mView.dismissDialog();
                // Tips come back as a single object, so json2Bean is used here instead of
                // json2List.
                ObjectWrap<TipsBean.DataBean> listWrap=new MyLocalJsonParser().json2Bean(json, TipsBean.DataBean.class);
                int status=listWrap.getStatus_code();
                if(status==200){//成功
                    if(mView!=null)
                        mView.getTipsSuccess(listWrap.getData());
                }else
                    MyToast.instance().show(listWrap.getMessage());
            }

            @Override
            public void onFailure(String error) {
                getTipsFlag=true;
                if(mView!=null)
                    mView.dismissDialog();
                MyToast.instance().show(error);
            }
        });
    }
}
