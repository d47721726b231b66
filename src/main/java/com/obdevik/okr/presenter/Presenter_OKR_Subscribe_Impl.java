/*
 * Handles OKR subscriptions for the view: loading an org's subscriptions, cancelling one between
 * two org uids, and loading objectives for a chosen user. Each operation has its own busy flag and
 * follows the same steps. It shows the dialog and calls the model, and either callback resets the
 * flag and dismisses the dialog before parsing or toasting. The replies are parsed differently, as
 * a single DataBean, a list of Des, or a list of objective DataBean items.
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
import com.obdevik.okr.bean.OKR_Subscribe_Bean;
import com.obdevik.okr.bean.ObjectivesByOrgUidBean;
import com.obdevik.okr.model.Model_OKR_Subscribe;
import com.obdevik.okr.model.Model_OKR_Subscribe_Impl;
import com.obdevik.okr.view.View_OKR_Subscribe;

public class Presenter_OKR_Subscribe_Impl extends Base_Presenter<View_OKR_Subscribe> implements Presenter_OKR_Subscribe {
    /**
     * The constructor sets this field, so the null initialiser is replaced before any method can
     * run.
     */
    private Model_OKR_Subscribe model_okr_subscribe = null;

    /**
     * Each flag is true while its operation is idle. A call made while it is false is ignored, and
     * different operations do not block each other.
     */
    private boolean getSubscribeFlag = true;
    private boolean cancelSubscribeFlag = true;
    private boolean getObjectivesByOrgUidFlag = true;

    public Presenter_OKR_Subscribe_Impl() {
        model_okr_subscribe = new Model_OKR_Subscribe_Impl();
    }



    @Override
    public void getSubscribe(String org_uid) {
        if(getSubscribeFlag){

            if(mView!=null){
                mView.showDialog();
            }
            getSubscribeFlag =false;
            model_okr_subscribe.getSubscribe(org_uid, new MyListener() {
                @Override
                public void onSuccess(String s) {
                    getSubscribeFlag = true;
                    MyLog.gj(s);

                    if(mView!=null){
                        mView.dismissDialog();
                    }

                    MyLocalJsonParser parser = new MyLocalJsonParser();
                    // The reply is parsed as one object, not a list, and the cast below relies on
                    // json2Bean returning that DataBean type.
                    ObjectWrap wrap = parser.json2Bean(s, OKR_Subscribe_Bean.DataBean.class);
                    if(wrap.getStatus_code()==200){


                        if(mView!=null){
                            mView.getSubscribeSuccess((OKR_Subscribe_Bean.DataBean) wrap.getData());
                        }

                    }else{
                        MyToast.instance().show(wrap.getMessage());
                    }
                }

                @Override
                public void onFailure(String des) {
                    // Failure clears the flag and the dialog before the toast, so the user can
                    // retry right away.
                    getSubscribeFlag = true;
                    if(mView!=null) {
                        mView.dismissDialog();
                    }
                    MyToast.instance().show(des);
                }
            });
        }
    }

    @Override
    public void cancelSubscribe(String sub_org_uid, String pub_org_uid) {
        if(cancelSubscribeFlag){

            if(mView!=null){
                mView.showDialog();
            }
            cancelSubscribeFlag =false;
            model_okr_subscribe.cancelSubscribe(sub_org_uid,pub_org_uid, new MyListener() {
                @Override
                public void onSuccess(String s) {
                    cancelSubscribeFlag = true;
                    MyLog.gj(s);

                    if(mView!=null){
                        mView.dismissDialog();
                    }

                    MyLocalJsonParser parser = new MyLocalJsonParser();
                    ListWrap wrap = parser.json2List(s, Des.class);
                    // As in the other actions, only the status and message are read from the
                    // parsed Des list.
                    if(wrap.getStatus_code()==200){


                        if(mView!=null){
                            mView.cancelSubscribeSuccess(wrap.getMessage());
                        }

                    }else{
                        MyToast.instance().show(wrap.getMessage());
                    }
                }

                @Override
                public void onFailure(String des) {
                    cancelSubscribeFlag = true;
                    if(mView!=null) {
                        mView.dismissDialog();
                    }
                    MyToast.instance().show(des);
                }
            });
        }
    }

    @Override
    public void getObjectivesByOrgUid(OKR_Subscribe_Bean.DataBean.UsersBean usersBean,String okr_type, String year, String user_id) {
        if(getObjectivesByOrgUidFlag){

            if(mView!=null){
                mView.showDialog();
            }
            getObjectivesByOrgUidFlag =false;
            // usersBean is passed to the model and, on success, back to the view.
            model_okr_subscribe.getObjectivesByOrgUid(usersBean,okr_type,year, user_id, new MyListener() {
                @Override
                public void onSuccess(String s) {
                    getObjectivesByOrgUidFlag = true;
                    MyLog.gj(s);

                    if(mView!=null){
                        mView.dismissDialog();
                    }

                    MyLocalJsonParser parser = new MyLocalJsonParser();
                    ListWrap wrap = parser.json2List(s, ObjectivesByOrgUidBean.DataBean.class);
                    if(wrap.getStatus_code()==200){


                        if(mView!=null){
                            // The view receives the list together with the usersBean it was
                            // requested for, so it knows which user the objectives belong to
                            // without tracking that itself. A request for another user made while
                            // this one is pending is dropped.
                            mView.getObjectivesByOrgUidSuccess(wrap.getData(),usersBean);
                        }

                    }else{
                        // Replies other than 200 toast the server message and send nothing to the
                        // view.
                        MyToast.instance().show(wrap.getMessage());
                    }
                }

                @Override
                public void onFailure(String des) {
                    getObjectivesByOrgUidFlag = true;
                    if(mView!=null) {
                        mView.dismissDialog();
                    }
                    // Any failure except a cancelled call ends here and shows the model's fixed
                    // text.
                    MyToast.instance().show(des);
                }
            });
        }
    }

}
