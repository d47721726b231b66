/*
 * Drives the objective-editing screen: each of the five requests goes through Model_Object_Editor
 * and reports back to the attached view. Every method checks its own busy flag, shows the view's
 * dialog, clears the flag and passes a listener. Both callbacks set the flag back and dismiss the
 * dialog before anything else. Replies are parsed with MyLocalJsonParser, and only a status code
 * of 200 reaches a view success method; other codes and failure strings become toasts. The flags
 * are independent, so a key result delete and a tips request can be pending at once, but two
 * deletes cannot.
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
import com.obdevik.okr.model.Model_Object_Editor;
import com.obdevik.okr.model.Model_Object_Editor_Impl;
import com.obdevik.okr.view.View_Object_Editor;

public class Presenter_Object_Editor_Impl extends Base_Presenter<View_Object_Editor> implements Presenter_Object_Editor {
    /**
     * Created in the constructor; all five methods share this one instance.
     */
    private Model_Object_Editor model_object_editor=null;
    public Presenter_Object_Editor_Impl(){
        model_object_editor =new Model_Object_Editor_Impl();
    }
    /**
     * Each flag is true while its request is idle. A second call of the same method before its
     * reply arrives returns silently, so the view gets no dialog and no callback for that call.
     */
    private boolean getObjectiveInvitedFlag=true;
    private boolean postDelteFlag=true;
    private boolean getObjectDeleteFlag=true;
    private boolean createdObjectiveFlag=true;
    private boolean getTipsFlag=true;


    @Override
    public void getObjectiveInvited(String org_uid, String okr_type, String year) {
        if(!getObjectiveInvitedFlag)
            return;
        if(mView!=null)
            mView.showDialog();
        getObjectiveInvitedFlag=false;
        model_object_editor.getObjectiveInvited(org_uid, okr_type, year, new MyListener() {
            @Override
            public void onSuccess(String json) {
                getObjectiveInvitedFlag=true;
                MyLog.gj(json);
                if(mView!=null)
                    mView.dismissDialog();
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
    public void postDelte(String org_uid, String krId,final int position) {
        if(!postDelteFlag)
            return;
        if(mView!=null)
            mView.showDialog();
        postDelteFlag=false;
        // position is also forwarded to the model, alongside the two ids.
        model_object_editor.postDelte(org_uid, krId, position, new MyListener() {
            @Override
            public void onSuccess(String json) {
                postDelteFlag=true;
                MyLog.gj(json);
                if(mView!=null)
                    mView.dismissDialog();
                // Only the wrapper's status code and message are used; any listed Des items are
                // ignored.
                ListWrap<Des> listWrap=new MyLocalJsonParser().json2List(json, Des.class);
                int status=listWrap.getStatus_code();
                if(status==200){//成功
                    if(mView!=null)
                        mView.postDelteSuccess(listWrap.getMessage(), position);
                }else
                    MyToast.instance().show(listWrap.getMessage());
            }

            @Override
            public void onFailure(String error) {
                postDelteFlag=true;
                if(mView!=null)
                    mView.dismissDialog();
                MyToast.instance().show(error);
            }
        });
    }

    @Override
    public void getObjectDelete(String org_uid, String id) {
        if(!getObjectDeleteFlag)
            return;
        if(mView!=null)
            mView.showDialog();
        getObjectDeleteFlag=false;
        model_object_editor.getObjectDelete(org_uid, id, new MyListener() {
            @Override
            public void onSuccess(String json) {
                getObjectDeleteFlag=true;
                MyLog.gj(json);
                if(mView!=null)
                    mView.dismissDialog();
                // As with postDelte, the reply's message is the only payload sent on to the view.
                ListWrap<Des> listWrap=new MyLocalJsonParser().json2List(json, Des.class);
                int status=listWrap.getStatus_code();
                if(status==200){//成功
                    if(mView!=null)
                        mView.getObjectDeleteSuccess(listWrap.getMessage());
                }else
                    MyToast.instance().show(listWrap.getMessage());
            }

            @Override
            public void onFailure(String error) {
                getObjectDeleteFlag=true;
                if(mView!=null)
                    mView.dismissDialog();
                MyToast.instance().show(error);
            }
        });
    }

    @Override
    public void createdObjective(String objectiveJson) {
        if(!createdObjectiveFlag)
            return;
        if(mView!=null)
            mView.showDialog();
        createdObjectiveFlag=false;
        // Unlike the creation presenter, this update carries no type, and createdSuccess receives
        // only the message.
        model_object_editor.createdObjective(objectiveJson, new MyListener() {
            @Override
            public void onSuccess(String json) {
                createdObjectiveFlag=true;
                MyLog.gj(json);
                if(mView!=null)
                    mView.dismissDialog();
                ListWrap<Des> listWrap=new MyLocalJsonParser().json2List(json,Des.class);
                int status=listWrap.getStatus_code();
                if(status==200){//成功
                    if(mView!=null)
                        mView.createdSuccess(listWrap.getMessage());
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
    public void getTips() {
        if(!getTipsFlag)
            return;
        if(mView!=null)
            mView.showDialog();
        getTipsFlag=false;
        model_object_editor.getTips(new MyListener() {
            @Override
            public void onSuccess(String json) {
                getTipsFlag=true;
                MyLog.gj(json);
                if(mView!=null)
                    mView.dismissDialog();
                // Tips arrive as one object and are read with json2Bean, even though the variable
                // is named listWrap.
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
                // The model's error string is shown as it is, with no status check.
                MyToast.instance().show(error);
            }
        });
    }
}
