/*
 * Loads the levels above and below an objective and deletes objectives, passing results from
 * Model_Up_One_Level to the attached view. Each method has its own busy flag, cleared before the
 * model call and set again in both callbacks, so a repeat call while one is pending is dropped.
 * Replies count as successful only with status code 200; other codes and failure strings appear as
 * toasts. The child-level request shows and dismisses no dialog, unlike the other two.
 */
package com.obdevik.okr.presenter;

import com.welveto.base.Base_Presenter;
import com.welveto.json.Des;
import com.welveto.json.ListWrap;
import com.welveto.json.MyLocalJsonParser;
import com.welveto.json.ObjectWrap;
import com.welveto.listener.MyListener;
import com.welveto.utils.MyToast;
import com.obdevik.okr.bean.ResultNextOneLevelBean;
import com.obdevik.okr.bean.UpOneLevelBean;
import com.obdevik.okr.model.Model_Up_One_Level;
import com.obdevik.okr.model.Model_Up_One_Level_Impl;
import com.obdevik.okr.view.View_Up_One_Level;

public class Presenter_Up_One_Level_Impl extends Base_Presenter<View_Up_One_Level> implements Presenter_Up_One_Level {
    /**
     * True while idle; each flag guards only its own method.
     */
    private boolean getUpLecelListFlag=true;
    private boolean getNextLecelListFlag=true;
    private boolean deleteObjectiveFlag=true;
    /**
     * One model instance, shared by all three requests.
     */
    private Model_Up_One_Level model_up_one_level=new Model_Up_One_Level_Impl();
    @Override
    public void getUpLecelList(String org_uid, String obj_id, String parent_path) {
        if(!getUpLecelListFlag)
            return;
        if(mView!=null)
            mView.showDialog();
        getUpLecelListFlag=false;
        model_up_one_level.getUpLecelList(org_uid, obj_id, parent_path, new MyListener() {
            @Override
            public void onSuccess(String json) {
                getUpLecelListFlag=true;
                if(mView!=null)
                    mView.dismissDialog();
                // The parent level comes back as a single UpOneLevelBean object, read with
                // json2Bean.
                ObjectWrap<UpOneLevelBean> listWrap=new MyLocalJsonParser().json2Bean(json, UpOneLevelBean.class);
                int status=listWrap.getStatus_code();
                if(status==200){//成功
                    if(mView!=null)
                        mView.getUpOneLevelSuccess(listWrap.getData());
                }else
                    MyToast.instance().show(listWrap.getMessage());
            }

            @Override
            public void onFailure(String error) {
                getUpLecelListFlag=true;
                if(mView!=null)
                    mView.dismissDialog();
                MyToast.instance().show(error);
            }
        });
    }

    @Override
    public void getNextLecelList(String org_uid, String obj_id) {
        if(!getNextLecelListFlag)
            return;
        // No dialog is shown here, and neither callback touches one, so this flag is the only
        // state the request changes before its reply.
        getNextLecelListFlag=false;
        model_up_one_level.getNextLecelList(org_uid, obj_id, new MyListener() {
            @Override
            public void onSuccess(String json) {
                getNextLecelListFlag=true;
                // Child levels come back as a list of ResultNextOneLevelBean, which is passed to
                // the view whole.
                ListWrap<ResultNextOneLevelBean> listWrap=new MyLocalJsonParser().json2List(json,ResultNextOneLevelBean.class);
                int status=listWrap.getStatus_code();
                if(status==200){//成功
                    if(mView!=null)
                        mView.getNextLevelSuccess(listWrap.getData());
                }else
                    MyToast.instance().show(listWrap.getMessage());
            }

            @Override
            public void onFailure(String error) {
                getNextLecelListFlag=true;
                // A failure only shows a toast; there is no dialog to dismiss.
                MyToast.instance().show(error);
            }
        });
    }

    @Override
    public void deleteObjective(String org_uid, String id) {
        if(!deleteObjectiveFlag)
            return;
        if(mView!=null)
            mView.showDialog();
        deleteObjectiveFlag=false;
        model_up_one_level.deleteObjective(org_uid, id, new MyListener() {
            @Override
            public void onSuccess(String json) {
                deleteObjectiveFlag=true;
                if(mView!=null)
                    mView.dismissDialog();
                ListWrap<Des> listWrap=new MyLocalJsonParser().json2List(json, Des.class);
                int status=listWrap.getStatus_code();
                if(status==200){//成功
                    if(mView!=null)
                        mView.deleteSuccess(listWrap.getMessage());
                }else {
                    // A refused delete shows why; the view still reloads, which brings back a row
                    // it took out ahead of the reply.
                    MyToast.instance().show(listWrap.getMessage());
                    // Both a 200 and any other code end in deleteSuccess with the reply's message.
                    // So this call alone does not tell the view whether the delete went through;
                    // the toast shown just before is the only sign.
                    if(mView!=null)
                        mView.deleteSuccess(listWrap.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                deleteObjectiveFlag=true;
                if(mView!=null)
                    mView.dismissDialog();
                MyToast.instance().show(error);
            }
        });
    }
}
