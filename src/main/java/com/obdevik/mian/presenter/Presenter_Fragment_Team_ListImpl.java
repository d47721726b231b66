/*
 * Loads a team list for a user through the team model, showing a loading dialog while the request
 * runs and decoding the reply into a TeamListBean. A flag drops calls made while a request is
 * pending and is released on every reply or failure. Status 200 delivers the bean, and 403 tells
 * the view the login has expired. Any other code, like a transport failure, goes to the view's
 * failure method with its message.
 */
package com.obdevik.mian.presenter;

import com.welveto.base.Base_Presenter;
import com.welveto.json.MyLocalJsonParser;
import com.welveto.json.ObjectWrap;
import com.welveto.listener.MyListener;
import com.obdevik.mian.bean.TeamListBean;
import com.obdevik.mian.model.Model_Fragment_Team_List;
import com.obdevik.mian.model.Model_Fragment_Team_ListImpl;
import com.obdevik.mian.view.View_Fragment_Team_List;
import com.obdevik.utils.LogUtils;

public class Presenter_Fragment_Team_ListImpl extends Base_Presenter<View_Fragment_Team_List> implements Presenter_Fragment_Team_List {

    private boolean getOftenRelationFlag = true;

    private Model_Fragment_Team_List model_fragment_team_list = new Model_Fragment_Team_ListImpl();

    @Override
    public void getOftenRelation(String userId) {
        if (getOftenRelationFlag) {
            // The loading dialog is shown before the request starts. It is dismissed on every
            // reply and on transport failure.
            if (mView != null)
                mView.showDialog();
            getOftenRelationFlag = false;
            model_fragment_team_list.getOftenRelation(userId, new MyListener() {
                @Override
                public void onSuccess(String body) {
                    // The flag is released and the dialog dismissed before parsing, so a malformed
                    // body cannot leave the dialog showing or block later calls.
                    getOftenRelationFlag = true;
                    if (mView != null)
                        mView.dismissDialog();
                    LogUtils.e(body);
                    ObjectWrap objectWrap = new MyLocalJsonParser().json2Bean(body, TeamListBean.class);
                    if (objectWrap.getStatus_code() == 200) {
                        if (mView != null)
                            mView.getOftenRelationSuccess((TeamListBean) objectWrap.getData());
                    } else if (objectWrap.getStatus_code() == 403) {
                        if (mView != null)
                            mView.loginExpire(objectWrap.getMessage());
                    } else {
                        if (mView != null)
                            mView.getOftenRelationFail(objectWrap.getMessage());
                    }
                }

                @Override
                public void onFailure(String message) {
                    getOftenRelationFlag = true;
                    if (mView != null) {
                        mView.dismissDialog();
                        mView.getOftenRelationFail(message);
                    }
                }
            });
        }
    }
}
