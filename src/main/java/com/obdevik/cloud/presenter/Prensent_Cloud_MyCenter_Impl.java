/*
 * Runs five cloud file actions for View_Cloud_MyCenter. Each action shows a dialog, calls
 * Model_Cloud_MyCenter_Impl, and on reply parses the JSON and routes it to the view. Every action
 * has its own busy flag, so different actions may overlap, but a second call of the same action is
 * ignored until the first one finishes. Replies follow one rule: status 200 goes to the action's
 * success method, 403 to loginExpire, and anything else to a toast of the server message. Only
 * folderTree reads reply data; the other four pass just the message to the view.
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
import com.obdevik.cloud.model.Model_Cloud_MyCenter;
import com.obdevik.cloud.model.Model_Cloud_MyCenter_Impl;
import com.obdevik.cloud.view.View_Cloud_MyCenter;

public class Prensent_Cloud_MyCenter_Impl extends Base_Presenter<View_Cloud_MyCenter> implements Prensent_Cloud_MyCenter {
    private boolean folderTreeFlag = true;//true,表示可以访问网络，false,表示等待网络回复
    /**
     * The other four flags follow the same rule as folderTreeFlag, one per action, so a rename can
     * run while a delete is pending.
     */
    private boolean createFolderFlag = true;
    private boolean deleteFileFlag = true;
    private boolean renameFlag = true;
    private boolean uploadFileFlag = true;
    /**
     * One model instance serves all five actions for the presenter's lifetime.
     */
    private Model_Cloud_MyCenter model_cloud_myCenter = new Model_Cloud_MyCenter_Impl();

    @Override
    public void folderTree(String org_uid, String keyword, int page, String parent_id, String org_name, String page_size) {
        // A call arriving while a listing is pending returns at once, with no dialog and no
        // callback.
        if (folderTreeFlag) {
            folderTreeFlag = false;
            if (null != mView) {
                mView.showDialog();
            }
            model_cloud_myCenter.folderTree(org_uid, keyword, page, parent_id, org_name, page_size, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    // The reset comes first, so a listing started from inside the view's handler
                    // is accepted.
                    folderTreeFlag = true;
                    if (null != mView) {
                        mView.dismissDialog();
                    }
                    MyLocalJsonParser myLocalJsonParser = new MyLocalJsonParser();
                    // json2Bean yields a wrapper whose status code, message and data are read
                    // below.
                    ObjectWrap<Cloud_MyCenter_Bean.DataBean> rep_obj = myLocalJsonParser.json2Bean(msg, Cloud_MyCenter_Bean.DataBean.class);
                    if (rep_obj.getStatus_code() == 200) {
                        if (null != mView) {
                            mView.folderTreeSuccess(rep_obj.getData());
                        }
                    } else if (rep_obj.getStatus_code() == 403) {
                        // loginExpire receives the server message, leaving the view to decide how
                        // to handle the expired session.
                        if (null != mView) {
                            mView.loginExpire(rep_obj.getMessage());
                        }
                    } else {
                        // Unexpected statuses go straight to a toast, which shows even when no
                        // view is attached.
                        MyToast.instance().show(rep_obj.getMessage());
                    }
                }

                @Override
                public void onFailure(String message) {
                    // Transport failures land here with the listener's message; the flag is
                    // cleared so the user can retry.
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
            // The listener runs later, after createFolder has returned; meanwhile only the flag
            // keeps duplicates out.
            model_cloud_myCenter.createFolder(file_name, org_uid, authority, parent_id, file_source, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    createFolderFlag = true;
                    if (null != mView) {
                        mView.dismissDialog();
                    }
                    MyLocalJsonParser myLocalJsonParser = new MyLocalJsonParser();
                    // The reply is parsed as a list of Des, but only its status code and message
                    // are used.
                    ListWrap<Des> rep_obj = myLocalJsonParser.json2List(msg, Des.class);

                    // Example: a reply with status 403 calls loginExpire with the server message
                    // and shows no toast.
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
                    // Clearing the flag on failure lets the user retry folder creation straight
                    // away.
                    createFolderFlag = true;
                    if (null != mView) {
                        mView.dismissDialog();
                    }
                    MyToast.instance().show(message);
                }
            });
        }
    }

    @Override
    public void deleteFile(String org_uid, String file_id) {
        if (deleteFileFlag) {
            // Deleting shares no flag with listing, so a folderTree call can still run while this
            // is pending.
            deleteFileFlag = false;
            if (null != mView) {
                mView.showDialog();
            }
            model_cloud_myCenter.deleteFile(org_uid, file_id, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    deleteFileFlag = true;
                    if (null != mView) {
                        mView.dismissDialog();
                    }
                    MyLocalJsonParser myLocalJsonParser = new MyLocalJsonParser();
                    ListWrap<Des> rep_obj = myLocalJsonParser.json2List(msg, Des.class);
                    if (rep_obj.getStatus_code() == 200) {
                        if (null != mView) {
                            // The view gets only the server's message; no file data is read from
                            // the reply.
                            mView.deleteFileSuccess(rep_obj.getMessage());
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
                    deleteFileFlag = true;
                    if (null != mView) {
                        mView.dismissDialog();
                    }
                    MyToast.instance().show(message);
                }
            });
        }
    }

    /**
     * Renames file_id to new_name; a second rename while one is pending is ignored.
     */
    @Override
    public void rename(String new_name, String org_uid, String parent_id, String file_id) {
        if (renameFlag) {
            renameFlag = false;
            if (null != mView) {
                mView.showDialog();
            }
            // new_name, org_uid, parent_id and file_id are passed in the same order the method
            // receives them.
            model_cloud_myCenter.rename(new_name, org_uid, parent_id, file_id, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    // Both callbacks must reset renameFlag; if neither ran, every later rename
                    // would be skipped.
                    renameFlag = true;
                    if (null != mView) {
                        mView.dismissDialog();
                    }
                    MyLocalJsonParser myLocalJsonParser = new MyLocalJsonParser();
                    ListWrap<Des> rep_obj = myLocalJsonParser.json2List(msg, Des.class);
                    if (rep_obj.getStatus_code() == 200) {
                        if (null != mView) {
                            // On success the view gets the server's message text, not the new
                            // name.
                            mView.renameSuccess(rep_obj.getMessage());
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
                    renameFlag = true;
                    if (null != mView) {
                        mView.dismissDialog();
                    }
                    MyToast.instance().show(message);
                }
            });
        }
    }

    @Override
    public void uploadFile(String org_uid, String parent_id, String authority, String size, String suffix, String file_name, String oss_file_name, String file_source, String file_url) {
        // Nine strings are forwarded unchanged; size arrives as text, not a number, and no value
        // is checked here.
        if (uploadFileFlag) {
            uploadFileFlag = false;
            if (null != mView) {
                mView.showDialog();
            }
            // These callbacks follow the other actions and differ only in which success method the
            // view receives.
            model_cloud_myCenter.uploadFile(org_uid, parent_id, authority, size, suffix, file_name, oss_file_name, file_source, file_url, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    uploadFileFlag = true;
                    if (null != mView) {
                        mView.dismissDialog();
                    }
                    MyLocalJsonParser myLocalJsonParser = new MyLocalJsonParser();
                    ListWrap<Des> rep_obj = myLocalJsonParser.json2List(msg, Des.class);
                    if (rep_obj.getStatus_code() == 200) {
                        if (null != mView) {
                            mView.uploadFileFlagSuccess(rep_obj.getMessage());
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
                    // On failure the message is toasted whether or not a view is attached; only
                    // the dismiss is skipped when there is none.
                    uploadFileFlag = true;
                    if (null != mView) {
                        mView.dismissDialog();
                    }
                    MyToast.instance().show(message);
                }
            });
        }
    }
}
