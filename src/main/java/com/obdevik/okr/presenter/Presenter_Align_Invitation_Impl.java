/*
 * Drives four alignment actions on an objective, and each follows the same flow: guard with its
 * own busy flag, show the view's dialog and call the model. On reply it resets the flag, dismisses
 * the dialog and parses the body as a list of Des. A status of 200 passes the server message to a
 * view success callback, while any other status, or a model failure, shows the message as a toast.
 * The four flags are separate, so different actions can run at once while a repeat of a pending
 * action is ignored.
 */
package com.obdevik.okr.presenter;

import com.welveto.base.Base_Presenter;
import com.welveto.json.Des;
import com.welveto.json.ListWrap;
import com.welveto.json.MyLocalJsonParser;
import com.welveto.listener.MyListener;
import com.welveto.utils.MyLog;
import com.welveto.utils.MyToast;
import com.obdevik.okr.model.Model_Align_Invitation;
import com.obdevik.okr.model.Model_Align_Invitation_Impl;
import com.obdevik.okr.view.View_Align_Invitation;

public class Presenter_Align_Invitation_Impl extends Base_Presenter<View_Align_Invitation> implements Presenter_Align_Invitation {
    /**
     * Each flag is true while its action has no request pending. It turns false just before the
     * model call and back to true in both callbacks, so a callback that never arrives leaves that
     * action blocked.
     */
    private boolean aligmentInviteFlag = true;
    private boolean unInviteFlag = true;
    private boolean handoverFlag = true;
    private boolean remindFlag = true;
    private Model_Align_Invitation model_align_invitation;

    public Presenter_Align_Invitation_Impl(){
        model_align_invitation = new Model_Align_Invitation_Impl();
    }
    @Override
    public void aligmentInvite(String fromOrgUid,String toOrgUids,String okrType,String year, String objId) {
        // A call made while this flag is false returns without doing anything, so a double tap
        // sends only one request.
        if(aligmentInviteFlag){

            if(mView!=null){
                mView.showDialog();
            }
            aligmentInviteFlag =false;
            // toOrgUids arrives as one string and is passed on unchanged.
            model_align_invitation.aligmentInvite(fromOrgUid,toOrgUids,okrType,year,objId, new MyListener() {
                @Override
                public void onSuccess(String s) {
                    // The flag is reset before the body is parsed, so a parse error does not keep
                    // the action blocked.
                    aligmentInviteFlag = true;
                    MyLog.gj(s);

                    if(mView!=null){
                        mView.dismissDialog();
                    }

                    MyLocalJsonParser parser = new MyLocalJsonParser();
                    ListWrap wrap = parser.json2List(s, Des.class);
                    // Only the status code and message of the parsed wrapper are used; the Des
                    // items themselves are not read.
                    if(wrap.getStatus_code()==200){


                        if(mView!=null){
                            mView.inviteSuccess(wrap.getMessage());
                        }

                    }else{
                        MyToast.instance().show(wrap.getMessage());
                    }
                }

                @Override
                public void onFailure(String des) {
                    aligmentInviteFlag = true;
                    if(mView!=null) {
                        mView.dismissDialog();
                    }
                    // The toast shows whatever text the model passed to onFailure.
                    MyToast.instance().show(des);
                }
            });
        }
    }

    @Override
    public void unInvite(String toOrgUid, String objId) {
        if(unInviteFlag){

            if(mView!=null){
                mView.showDialog();
            }
            unInviteFlag =false;
            // The presenter method is unInvite but the model call is noInvite; on 200 the view's
            // noInviteSuccess receives the message.
            model_align_invitation.noInvite(toOrgUid,objId, new MyListener() {
                @Override
                public void onSuccess(String s) {
                    unInviteFlag = true;
                    MyLog.gj(s);

                    if(mView!=null){
                        mView.dismissDialog();
                    }

                    MyLocalJsonParser parser = new MyLocalJsonParser();
                    ListWrap wrap = parser.json2List(s, Des.class);
                    if(wrap.getStatus_code()==200){


                        if(mView!=null){
                            mView.noInviteSuccess(wrap.getMessage());
                        }

                    }else{
                        MyToast.instance().show(wrap.getMessage());
                    }
                }

                @Override
                public void onFailure(String des) {
                    unInviteFlag = true;
                    if(mView!=null) {
                        mView.dismissDialog();
                    }
                    MyToast.instance().show(des);
                }
            });
        }
    }

    @Override
    public void handover(String fromOrgUid, String toOrgUid, String objId) {
        if(handoverFlag){

            if(mView!=null){
                mView.showDialog();
            }
            handoverFlag =false;
            // objId is passed to the model together with both org uids.
            model_align_invitation.handover(fromOrgUid,toOrgUid,objId, new MyListener() {
                @Override
                public void onSuccess(String s) {
                    handoverFlag = true;
                    MyLog.gj(s);

                    if(mView!=null){
                        mView.dismissDialog();
                    }

                    MyLocalJsonParser parser = new MyLocalJsonParser();
                    ListWrap wrap = parser.json2List(s, Des.class);
                    if(wrap.getStatus_code()==200){


                        if(mView!=null){
                            // On 200 the server message goes to handoverSuccess.
                            mView.handoverSuccess(wrap.getMessage());
                        }

                    }else{
                        MyToast.instance().show(wrap.getMessage());
                    }
                }

                @Override
                public void onFailure(String des) {
                    handoverFlag = true;
                    if(mView!=null) {
                        mView.dismissDialog();
                    }
                    MyToast.instance().show(des);
                }
            });
        }
    }

    @Override
    public void remind(String toOrgUid, String objId) {
        if(remindFlag){

            if(mView!=null){
                mView.showDialog();
            }
            remindFlag =false;
            // remind takes no sender uid, only the target org and the objective.
            model_align_invitation.remind(toOrgUid,objId, new MyListener() {
                @Override
                public void onSuccess(String s) {
                    remindFlag = true;
                    MyLog.gj(s);

                    if(mView!=null){
                        mView.dismissDialog();
                    }

                    MyLocalJsonParser parser = new MyLocalJsonParser();
                    ListWrap wrap = parser.json2List(s, Des.class);
                    if(wrap.getStatus_code()==200){


                        if(mView!=null){
                            // A successful reminder goes to inviteSuccess, the same view callback
                            // that aligmentInvite uses.
                            mView.inviteSuccess(wrap.getMessage());
                        }

                    }else{
                        MyToast.instance().show(wrap.getMessage());
                    }
                }

                @Override
                public void onFailure(String des) {
                    // Failure resets the flag and dismisses the dialog in the same way as success,
                    // then toasts the model's text.
                    remindFlag = true;
                    if(mView!=null) {
                        mView.dismissDialog();
                    }
                    MyToast.instance().show(des);
                }
            });
        }
    }
}
