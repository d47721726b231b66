/*
 * Drives the move-file screen: loading a folder tree, moving a file into a target folder and
 * creating a new folder. Each method forwards its arguments to the model built in the constructor
 * and supplies a MyListener. That listener unblocks the operation, closes the dialog and
 * dispatches the parsed reply to the view by status code. The three operations have separate
 * in-flight flags, so each ignores repeat calls until its own request answers but does not block
 * the others.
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
import com.obdevik.cloud.model.Model_Move_File;
import com.obdevik.cloud.model.Model_Move_File_Impl;
import com.obdevik.cloud.view.View_Move_File;

public class Prensenter_Move_File_Impl extends Base_Presenter<View_Move_File> implements Prensenter_Move_File {

    /**
     * True means no request of that kind is pending; each flag is set false on entry and true
     * again in both callbacks.
     */
    private boolean folderTreeFlag = true;
    private boolean removeFileFlag = true;
    private boolean createFolderFlag = true;

    private Model_Move_File model_move_file;

    public Prensenter_Move_File_Impl() {
        model_move_file = new Model_Move_File_Impl();
    }

    /**
     * 云盘树
     * @param org_uid
     * @param keyword
     * @param page
     * @param parent_id
     * @param org_name
     * @param page_size
     */
    @Override
    public void folderTree(String org_uid, String keyword, int page, String parent_id, String org_name, String page_size) {
        // While a tree request is pending, a further call, even with another page or parent_id, is
        // dropped rather than queued.
        if (folderTreeFlag) {
            folderTreeFlag = false;
            if (mView != null) {
                mView.showDialog();
            }
            model_move_file.folderTree(org_uid, keyword, page, parent_id, org_name, page_size, new MyListener() {
                @Override
                public void onSuccess(String value) {
                    // Unblocking and closing the dialog come first, so they happen whatever status
                    // the reply carries.
                    folderTreeFlag = true;
                    if (mView != null) {
                        mView.dismissDialog();
                    }
                    // Unlike the other calls, the tree reply is parsed as a single object.
                    ObjectWrap<Cloud_MyCenter_Bean.DataBean> objectWrap = new MyLocalJsonParser().json2Bean(value, Cloud_MyCenter_Bean.DataBean.class);
                    // 200 passes the single DataBean to the view, 403 reports an expired login,
                    // and any other code toasts the server message.
                    if (objectWrap.getStatus_code() == 200) {
                        if (mView != null) {
                            mView.folderTreeSuccess(objectWrap.getData());
                        }
                    } else if(objectWrap.getStatus_code() == 403){
                        if (mView != null) {
                            mView.loginExpire(objectWrap.getMessage());
                        }
                    } else {
                        MyToast.instance().show(objectWrap.getMessage());
                    }
                }

                @Override
                public void onFailure(String value) {
                    // The failure text is toasted as given; apart from dismissDialog the view gets
                    // no callback.
                    folderTreeFlag = true;
                    if (mView != null) {
                        mView.dismissDialog();
                    }
                    MyToast.instance().show(value);
                }
            });
        }
    }

    /**
     * 移动文件
     * @param org_uid
     * @param to_file_id
     * @param file_id
     */
    @Override
    public void removeFile(String org_uid, String to_file_id, String file_id) {
        // to_file_id names the destination folder and file_id the item being moved; both go to the
        // model unchanged.
        if (removeFileFlag) {
            removeFileFlag = false;
            if (mView != null) {
                mView.showDialog();
            }
            model_move_file.removeFile(org_uid, to_file_id, file_id, new MyListener() {
                @Override
                public void onSuccess(String value) {
                    removeFileFlag = true;
                    if (mView != null) {
                        mView.dismissDialog();
                    }
                    // Only status_code and message are read from this reply; the Des element type
                    // of its list is never used.
                    ListWrap listWrap = new MyLocalJsonParser().json2List(value, Des.class);
                    if (listWrap.getStatus_code() == 200) {
                        if (mView != null) {
                            // The view gets the server's message as its success notice rather than
                            // any moved-file data.
                            mView.removeFileSuccess(listWrap.getMessage());
                        }
                    } else if(listWrap.getStatus_code() == 403){
                        if (mView != null) {
                            mView.loginExpire(listWrap.getMessage());
                        }
                    } else {
                        MyToast.instance().show(listWrap.getMessage());
                    }
                }

                @Override
                public void onFailure(String value) {
                    removeFileFlag = true;
                    if (mView != null) {
                        mView.dismissDialog();
                    }
                    MyToast.instance().show(value);
                }
            });
        }
    }

    /**
     * 创建文件夹
     * @param file_name
     * @param org_uid
     * @param authority
     * @param parent_id
     * @param file_source
     */
    @Override
    public void createFolder(String file_name, String org_uid, String authority, String parent_id, String file_source) {
        // authority and file_source are forwarded as strings with no check here, and a pending
        // create blocks further ones.
        if (createFolderFlag) {
            createFolderFlag = false;
            if (mView != null) {
                mView.showDialog();
            }
            model_move_file.createFolder(file_name, org_uid, authority, parent_id, file_source, new MyListener() {
                @Override
                public void onSuccess(String value) {
                    createFolderFlag = true;
                    if (mView != null) {
                        mView.dismissDialog();
                    }
                    // Same dispatch as removeFile: 200 tells the view, 403 reports expiry, and
                    // anything else is toasted.
                    ListWrap listWrap = new MyLocalJsonParser().json2List(value, Des.class);
                    if (listWrap.getStatus_code() == 200) {
                        if (mView != null) {
                            mView.createFolderSuccess(listWrap.getMessage());
                        }
                    } else if(listWrap.getStatus_code() == 403){
                        if (mView != null) {
                            mView.loginExpire(listWrap.getMessage());
                        }
                    } else {
                        MyToast.instance().show(listWrap.getMessage());
                    }
                }

                @Override
                public void onFailure(String value) {
                    // As on the other failure paths, the flag is reset first so a retry can start
                    // a new request.
                    createFolderFlag = true;
                    if (mView != null) {
                        mView.dismissDialog();
                    }
                    MyToast.instance().show(value);
                }
            });
        }
    }
}
