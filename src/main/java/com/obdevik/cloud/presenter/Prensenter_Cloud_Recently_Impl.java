/*
 * Drives the recent-files screen's four server calls: a folder tree query, the recent-file list,
 * file deletion and renaming. Each public method passes its arguments to the model built in the
 * constructor, along with a MyListener. That listener's callbacks close the progress dialog, parse
 * the JSON reply and route it to the view by status code. A per-operation boolean flag blocks a
 * second request of the same kind until the first one answers, while different operations can be
 * pending at the same time.
 */
package com.obdevik.cloud.presenter;

import com.welveto.base.Base_Presenter;
import com.welveto.json.Des;
import com.welveto.json.ListWrap;
import com.welveto.json.MyLocalJsonParser;
import com.welveto.listener.MyListener;
import com.welveto.utils.MyToast;
import com.obdevik.cloud.bean.Cloud_Recently_Bean;
import com.obdevik.cloud.model.Model_Cloud_Recently;
import com.obdevik.cloud.model.Model_Cloud_Recently_Impl;
import com.obdevik.cloud.view.View_Cloud_Recently;

public class Prensenter_Cloud_Recently_Impl extends Base_Presenter<View_Cloud_Recently> implements Prensenter_Cloud_Recently {

    /**
     * Each flag is true while its operation is idle. A method sets it false before calling the
     * model and both callbacks set it true again, so a repeat call during a request is silently
     * dropped. If the model never calls back, the flag stays false and that operation ignores
     * every later call.
     */
    private boolean folderTreeFlag = true;
    private boolean getLatelyFileListFlag = true;
    private boolean deleteFileFlag = true;
    private boolean renameFlag = true;

    /**
     * Built once in the constructor and shared by all four operations; none of them replaces it.
     */
    private Model_Cloud_Recently model_cloud_recently;

    public Prensenter_Cloud_Recently_Impl() {
        model_cloud_recently = new Model_Cloud_Recently_Impl();
    }

    /**
     * 文件树
     * @param org_uid
     * @param keyword
     * @param page
     * @param parent_id
     */
    @Override
    public void folderTree(String org_uid, String keyword, int page, String parent_id) {
        // While a tree request is pending this call does nothing at all: no dialog, no request and
        // no message.
        if (folderTreeFlag) {
            folderTreeFlag = false;
            // mView is checked before every use because it can be null; the dialog is then skipped
            // but the request still goes out.
            if (mView != null) {
                mView.showDialog();
            }
            model_cloud_recently.folderTree(org_uid, keyword, page, parent_id, new MyListener() {
                @Override
                public void onSuccess(String value) {
                    // The flag is restored and the dialog closed before the reply is parsed, so
                    // the screen is unblocked whichever status branch follows.
                    folderTreeFlag = true;
                    if (mView != null) {
                        mView.dismissDialog();
                    }
                    // The reply is read as a list of Cloud_Recently_Bean.DataBean; status_code and
                    // message come from the same wrapper.
                    ListWrap wrap = new MyLocalJsonParser().json2List(value, Cloud_Recently_Bean.DataBean.class);
                    // Status 200 hands the parsed list to the view, 403 reports an expired login
                    // with the server's message, and any other code only shows that message as a
                    // toast. For example, a reply with status 500 closes the dialog, leaves the
                    // view's data untouched and toasts the message.
                    if (wrap.getStatus_code() == 200) {
                        if (mView != null) {
                            mView.folderTreeSuccess(wrap.getData());
                        }
                    } else if (wrap.getStatus_code() == 403) {
                        if (mView != null) {
                            mView.loginExpire(wrap.getMessage());
                        }
                    } else {
                        // The toast needs no view, so the message is shown even when mView is
                        // null.
                        MyToast.instance().show(wrap.getMessage());
                    }
                }

                @Override
                public void onFailure(String filed) {
                    // A transport failure takes the same unblocking steps as a reply, then toasts
                    // the failure text without any status check.
                    folderTreeFlag = true;
                    if (mView != null) {
                        mView.dismissDialog();
                    }
                    MyToast.instance().show(filed);
                }
            });
        }
    }

    /**
     * 最近文件列表
     * @param org_uid
     */
    @Override
    public void getLatelyFileList(String org_uid) {
        // Same guard as folderTree but with its own flag, so a list request and a tree request can
        // be outstanding together.
        if (getLatelyFileListFlag) {
            getLatelyFileListFlag = false;
            if (mView != null) {
                mView.showDialog();
            }
            model_cloud_recently.getLatelyFileList(org_uid, new MyListener() {
                @Override
                public void onSuccess(String value) {
                    getLatelyFileListFlag = true;
                    if (mView != null) {
                        mView.dismissDialog();
                    }
                    // Parsed with the same bean type as folderTree's reply and dispatched by the
                    // same 200/403/other rule.
                    ListWrap listWrap = new MyLocalJsonParser().json2List(value, Cloud_Recently_Bean.DataBean.class);
                    if (listWrap.getStatus_code() == 200) {
                        if (mView != null) {
                            mView.folderTreeSuccess(listWrap.getData());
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
                public void onFailure(String filed) {
                    getLatelyFileListFlag = true;
                    if (mView != null) {
                        mView.dismissDialog();
                    }
                    MyToast.instance().show(filed);
                }
            });
        }
    }

    /**
     * 删除文件
     * @param org_uid
     * @param file_id
     */
    @Override
    public void deleteFile(String org_uid, String file_id) {
        // Deletion has its own flag, so a second delete, even of another file, is dropped until
        // the first one's reply or failure arrives.
        if (deleteFileFlag) {
            deleteFileFlag = false;
            if (mView != null) {
                mView.showDialog();
            }
            model_cloud_recently.deleteFile(org_uid, file_id, new MyListener() {
                @Override
                public void onSuccess(String value) {
                    deleteFileFlag = true;
                    if (mView != null) {
                        mView.dismissDialog();
                    }
                    // Des is given as the list element type, but only status_code and message are
                    // read; any data in the reply is ignored.
                    ListWrap listWrap = new MyLocalJsonParser().json2List(value, Des.class);
                    if (listWrap.getStatus_code() == 200) {
                        if (mView != null) {
                            // On success the view receives the server's message text, not the id
                            // of the deleted file.
                            mView.deleteFileSuccess(listWrap.getMessage());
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
                public void onFailure(String filed) {
                    deleteFileFlag = true;
                    if (mView != null) {
                        mView.dismissDialog();
                    }
                    MyToast.instance().show(filed);
                }
            });
        }
    }

    /**
     * 重命名
     * @param new_name
     * @param org_uid
     * @param parent_id
     * @param file_id
     */
    @Override
    public void rename(String new_name, String org_uid, int parent_id, int file_id) {
        // parent_id and file_id are ints here, while deleteFile takes file_id as a String; both
        // are passed to the model unchanged.
        if (renameFlag) {
            renameFlag = false;
            if (mView != null) {
                mView.showDialog();
            }
            model_cloud_recently.rename(new_name, org_uid, parent_id, file_id, new MyListener() {
                @Override
                public void onSuccess(String value) {
                    renameFlag = true;
                    if (mView != null) {
                        mView.dismissDialog();
                    }
                    // As with deleteFile, only the status and message of the reply are used.
                    ListWrap listWrap = new MyLocalJsonParser().json2List(value, Des.class);
                    if (listWrap.getStatus_code() == 200) {
                        if (mView != null) {
                            mView.renameSuccess(listWrap.getMessage());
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
                public void onFailure(String filed) {
                    renameFlag = true;
                    if (mView != null) {
                        mView.dismissDialog();
                    }
                    MyToast.instance().show(filed);
                }
            });
        }
    }
}
