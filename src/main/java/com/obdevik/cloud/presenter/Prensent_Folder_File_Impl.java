/*
 * Drives two actions for View_Floder_File, a paged folder listing and folder creation, through
 * Model_Folder_File_Impl. Each action raises its own busy flag and shows a dialog. On reply it
 * clears the flag, closes the dialog and parses the JSON. Status 200 sends the listing data, or
 * the creation message, to the view; 403 calls loginExpire; any other status becomes a toast. A
 * cancelled request gets neither callback from Model_Folder_File_Impl, so its flag stays false and
 * later calls of that action are ignored.
 */
package com.obdevik.cloud.presenter;

import com.welveto.base.Base_Presenter;
import com.welveto.json.Des;
import com.welveto.json.ListWrap;
import com.welveto.json.MyLocalJsonParser;
import com.welveto.json.ObjectWrap;
import com.welveto.listener.MyListener;
import com.welveto.utils.MyToast;
import com.obdevik.cloud.bean.Cloud_MyCenter_Bean;
import com.obdevik.cloud.model.Model_Folder_File;
import com.obdevik.cloud.model.Model_Folder_File_Impl;
import com.obdevik.cloud.view.View_Floder_File;

public class Prensent_Folder_File_Impl extends Base_Presenter<View_Floder_File> implements Prensent_Folder_File {
    private boolean folderTreeFlag = true;//true,表示可以访问网络，false,表示等待网络回复
    /**
     * Kept apart from folderTreeFlag so a creation can go out while a listing is pending.
     */
    private boolean createFolderFlag = true;
    private Model_Folder_File model_folder_file = new Model_Folder_File_Impl();

    @Override
    public void folderTree(String org_uid, String keyword, int page, String parent_id) {
        // A listing requested while one is pending is dropped rather than queued.
        if (folderTreeFlag) {
            folderTreeFlag = false;
            if (null != mView) {
                mView.showDialog();
            }
            // Unlike the other listings, this one sends no org_name or page_size.
            model_folder_file.folderTree(org_uid, keyword, page, parent_id, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    folderTreeFlag = true;
                    if (null != mView) {
                        mView.dismissDialog();
                    }
                    MyLocalJsonParser myLocalJsonParser = new MyLocalJsonParser();
                    // The listing reply is read with the same Cloud_MyCenter_Bean.DataBean type
                    // that the cloud center presenter uses.
                    ObjectWrap<Cloud_MyCenter_Bean.DataBean> rep_obj = myLocalJsonParser.json2Bean(msg, Cloud_MyCenter_Bean.DataBean.class);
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
                    // The failure text comes from the model, which passes a fixed message.
                    folderTreeFlag = true;
                    if (null != mView) {
                        mView.dismissDialog();
                    }
                    MyToast.instance().show(message);
                }
            });
        }
    }

    @Override
    public void createFolder(String file_name, String org_uid, String authority, String parent_id, String file_source) {
        if (createFolderFlag) {
            createFolderFlag = false;
            if (null != mView) {
                mView.showDialog();
            }
            model_folder_file.createFolder(file_name, org_uid, authority, parent_id, file_source, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    createFolderFlag = true;
                    if (null != mView) {
                        mView.dismissDialog();
                    }
                    MyLocalJsonParser myLocalJsonParser = new MyLocalJsonParser();
                    // Only the status code and message of the Des list are used.
                    ListWrap<Des> rep_obj = myLocalJsonParser.json2List(msg, Des.class);
                    if (rep_obj.getStatus_code() == 200) {
                        if (null != mView) {
                            mView.createFolderSuccess(rep_obj.getMessage());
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
                    // Clearing the flag here lets the user retry creation right after a transport
                    // error.
                    createFolderFlag = true;
                    if (null != mView) {
                        mView.dismissDialog();
                    }
                    MyToast.instance().show(message);
                }
            });
        }
    }
}
