/*
 * Drives the electronic-card screen by forwarding list, delete and save requests to
 * Model_My_Card_Impl and turning each JSON reply into a view call or a toast. Each operation has
 * its own boolean gate, so one request of each kind can be in flight while repeats of the same
 * kind are dropped. A progress dialog is shown before sending and dismissed on either callback.
 * The list reply is parsed as VcardseBean, while delete and save replies are parsed only as a list
 * wrapper whose status and message decide the outcome.
 */
package com.obdevik.my.presenter;

import com.welveto.base.Base_Presenter;
import com.welveto.json.Des;
import com.welveto.json.ListWrap;
import com.welveto.json.MyLocalJsonParser;
import com.welveto.json.ObjectWrap;
import com.welveto.listener.MyListener;
import com.welveto.utils.MyLog;
import com.welveto.utils.MyToast;
import com.obdevik.my.bean.VcardseBean;
import com.obdevik.my.bean.VcardseGroup;
import com.obdevik.my.model.Model_My_Card;
import com.obdevik.my.model.Model_My_Card_Impl;
import com.obdevik.my.view.View_My_Card;

import java.util.List;

public class Presenter_My_Card_Impl extends Base_Presenter<View_My_Card> implements Presenter_My_Card {
    /**
     * Each gate is false only from dispatch until that request's onSuccess or onFailure; a
     * cancelled model call triggers neither callback, so its gate is not reset.
     */
    private boolean getVcardsFlag = true;
    private boolean storeVcardsFlag = true;
    private boolean deleteFlag = true;
    private Model_My_Card model_my_card = new Model_My_Card_Impl();

    @Override
    public void getVcards() {
        if (getVcardsFlag) {
            if (mView != null) {
                mView.showDialog();
            }
            getVcardsFlag = false;
            model_my_card.getVcards(new MyListener() {
                @Override
                public void onSuccess(String result) {
                    // The gate reopens before parsing, so a throw in the parser or the view does
                    // not block later list requests.
                    getVcardsFlag = true;
                    MyLog.gj(result);
                    if (mView != null) {
                        mView.dismissDialog();
                    }
                    MyLocalJsonParser myLocalJsonParser = new MyLocalJsonParser();
                    //是否是对象
                    ObjectWrap objectWrap = myLocalJsonParser.json2Bean(result, VcardseBean.class);
                    // Example: 200 passes the VcardseBean to getVcardseSuccess, 403 calls
                    // loginExpire, and any other code, say 422, toasts the server message.
                    if (objectWrap.getStatus_code() == 200) {
                        if (mView != null) {
                            mView.getVcardseSuccess((VcardseBean) objectWrap.getData());
                        }
                    } else {
                        // An error reply is parsed a second time as a list wrapper, and that
                        // wrapper's status and message pick the branch.
                        ListWrap listWrap = myLocalJsonParser.json2List(result, Des.class);
                        if (listWrap.getStatus_code() == 403) {
                            if (mView != null) {
                                mView.loginExpire(listWrap.getMessage());
                            }
                        } else {
                            MyToast.instance().show(listWrap.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(String message) {
                    getVcardsFlag = true;
                    if (mView != null) {
                        mView.dismissDialog();
                    }
                    MyToast.instance().show(message);
                }
            });
        }
    }

    @Override
    public void deleteVcards(String org_uid, String id) {
        // deleteFlag is separate from the other gates, so a delete can overlap a pending list or
        // save but not another delete.
        if (deleteFlag) {
            if (mView != null) {
                mView.showDialog();
            }
            deleteFlag = false;
            model_my_card.deleteVcards(org_uid, id,new MyListener() {
                @Override
                public void onSuccess(String result) {
                    deleteFlag = true;
                    MyLog.gj(result);
                    if (mView != null) {
                        mView.dismissDialog();
                    }
                    MyLocalJsonParser myLocalJsonParser = new MyLocalJsonParser();
                    //是否是对象
                    ListWrap listWrap = myLocalJsonParser.json2List(result, Des.class);
                    // Delete and save replies carry no bean, so only the wrapper's status and
                    // message are used; there is no 403 branch, so an expired login is toasted
                    // like any other error.
                    if (listWrap.getStatus_code() == 200) {
                        if (mView != null) {
                            mView.deleteVcardseSuccess(listWrap.getMessage());
                        }
                    } else {
                        MyToast.instance().show(listWrap.getMessage());
                    }
                }

                @Override
                public void onFailure(String message) {
                    deleteFlag = true;
                    if (mView != null) {
                        mView.dismissDialog();
                    }
                    MyToast.instance().show(message);
                }
            });
        }

    }

    @Override
    public void storeVcards(List<VcardseGroup> vcardseGroups, String template,String id) {
        if (storeVcardsFlag) {
            if (mView != null) {
                mView.showDialog();
            }
            storeVcardsFlag = false;
            // The groups, template and id pass through unchanged, and the model decides between
            // update and create from whether id is empty.
            model_my_card.storeVcards(vcardseGroups,template,id, new MyListener() {
                @Override
                public void onSuccess(String result) {
                    storeVcardsFlag = true;
                    MyLog.gj(result);
                    if (mView != null) {
                        mView.dismissDialog();
                    }
                    MyLocalJsonParser myLocalJsonParser = new MyLocalJsonParser();
                    //是否是对象
                    ListWrap listWrap = myLocalJsonParser.json2List(result, Des.class);
                    if (listWrap.getStatus_code() == 200) {
                        if (mView != null) {
                            mView.storeVcardseSuccess(listWrap.getMessage());
                        }
                    } else {
                        MyToast.instance().show(listWrap.getMessage());
                    }
                }

                @Override
                public void onFailure(String message) {
                    // A failure reopens the gate and toasts the model's message, so the next save
                    // call is accepted.
                    storeVcardsFlag = true;
                    if (mView != null) {
                        mView.dismissDialog();
                    }
                    MyToast.instance().show(message);
                }
            });
        }

    }
}
