/*
 * Runs the paged folder listing for a send-list view: shows a dialog, asks
 * Model_Activity_CloudSend_List_Impl for the data, then parses the reply and routes it to the
 * view. A flag admits one request at a time, and both the success and the failure callback clear
 * it and close the dialog. Status 200 delivers the parsed Cloud_Send_List_Bean.DataBean and 403
 * reports an expired login. Any other status shows the server's message as a toast.
 */
package com.obdevik.cloud.presenter;

import com.welveto.base.Base_Presenter;
import com.welveto.json.MyLocalJsonParser;
import com.welveto.json.ObjectWrap;
import com.welveto.listener.MyListener;
import com.welveto.utils.MyToast;
import com.obdevik.cloud.bean.Cloud_Send_List_Bean;
import com.obdevik.cloud.model.Model_Activity_CloudSend_List;
import com.obdevik.cloud.model.Model_Activity_CloudSend_List_Impl;
import com.obdevik.cloud.view.View_Cloud_Send_List;

public class Prensent_Activity_CloudSend_List_Impl extends Base_Presenter<View_Cloud_Send_List> implements Prensent_Activity_CloudSend_List {
    private boolean folderTreeFlag = true;//true,表示可以访问网络，false,表示等待网络回复
    private Model_Activity_CloudSend_List model_cloudSend_list = new Model_Activity_CloudSend_List_Impl();

    @Override
    public void folderTree(String org_uid, String keyword, int page, String parent_id, String org_name, String page_size) {
        // Calls made while a reply is pending are dropped, not queued, so a fast double tap sends
        // only one request.
        if (folderTreeFlag) {
            folderTreeFlag = false;
            if (null != mView) {
                mView.showDialog();
            }
            model_cloudSend_list.folderTree(org_uid, keyword, page, parent_id, org_name, page_size, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    // The flag is cleared before the view is notified, so the view may start a new
                    // listing from inside its handler.
                    folderTreeFlag = true;
                    if (null != mView) {
                        mView.dismissDialog();
                    }
                    MyLocalJsonParser myLocalJsonParser = new MyLocalJsonParser();
                    ObjectWrap<Cloud_Send_List_Bean.DataBean> rep_obj = myLocalJsonParser.json2Bean(msg, Cloud_Send_List_Bean.DataBean.class);
                    if (rep_obj.getStatus_code() == 200) {
                        if (null != mView) {
                            mView.folderTreeSuccess(rep_obj.getData());
                        }
                    } else if (rep_obj.getStatus_code() == 403) {
                        if (null != mView) {
                            mView.loginExpire(rep_obj.getMessage());
                        }
                    } else {
                        MyToast.instance().show(rep_obj.getMessage());
                    }
                }

                @Override
                public void onFailure(String message) {
                    folderTreeFlag = true;
                    if (null != mView) {
                        mView.dismissDialog();
                    }
                    MyToast.instance().show(message);
                }
            });
        }
    }
}
