/*
 * Runs the home screen's requests. Each method passes a MyListener to a Model_News_Impl, parses
 * the returned JSON with MyLocalJsonParser and forwards the result to the view or a toast. Every
 * request kind has its own boolean guard, cleared when the request starts and set again in both
 * callbacks, so repeated calls made while one is pending are ignored. List replies are parsed with
 * json2List and single-object replies with json2Bean. Status 200 is success, 403 means an expired
 * login where it is handled, and other codes are toasted.
 */
package com.obdevik.mian.presenter;

import com.welveto.base.Base_Presenter;
import com.welveto.json.Des;
import com.welveto.json.ListWrap;
import com.welveto.json.MyLocalJsonParser;
import com.welveto.json.ObjectWrap;
import com.welveto.listener.MyListener;
import com.welveto.utils.MyToast;
import com.obdevik.mian.bean.AppOpenBean;
import com.obdevik.mian.bean.InformationListBean;
import com.obdevik.mian.bean.TaskTypeBean;
import com.obdevik.mian.model.Model_Nesw;
import com.obdevik.mian.model.Model_News_Impl;
import com.obdevik.mian.view.View_News;
import com.obdevik.utils.LogUtils;

/**
 * 首页
 */
public class Presenter_News_Impl extends Base_Presenter<View_News> implements Presenter_News {

    private boolean homeFlag = true;
    private boolean inboxListFlag = true;
    /**
     * isAnnouncement guards getInformationList, while readAnnouncement uses the separate
     * isreadAnnouncement flag, so the two requests can run at the same time.
     */
    private boolean isAnnouncement = true;
    private boolean isreadAnnouncement = true;
    private boolean appOpenFlag = true;
    private boolean refreshQrCodeStatusFlag = true;

    private Model_Nesw model_news = new Model_News_Impl();
    @Override
    public void getNoticeList() {
        if (inboxListFlag) {
            inboxListFlag = false;
            // Only getNoticeList shows a progress dialog here, and both of its callbacks dismiss
            // it.
            if (mView != null)
                mView.showDialog();
            model_news.getNoticeList(new MyListener() {
                @Override
                public void onSuccess(String json) {
                    inboxListFlag = true;
                    if (mView != null)
                        mView.dismissDialog();
                    MyLocalJsonParser localJsonParser = new MyLocalJsonParser();
                    // Notices are parsed as a list of InformationListBean, and on 200 the wrap's
                    // data list goes straight to the view.
                    ListWrap wrap = localJsonParser.json2List(json, InformationListBean.class);
                    if (wrap.getStatus_code() == 200) {
                        if (mView != null)
                            mView.getNoticeListSuccess(wrap.getData());
                    } else if (wrap.getStatus_code() == 403) {
                        if (mView != null)
                            mView.loginExpire(wrap.getMessage());
                    } else {
                        MyToast.instance().show(wrap.getMessage());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    inboxListFlag = true;
                    if (mView != null)
                        mView.dismissDialog();
                    MyToast.instance().show(msg);
                }
            });
        }
    }

    @Override
    public void getInformationList() {
        if (isAnnouncement) {
            isAnnouncement = false;
            model_news.getInformationList(new MyListener() {
                @Override
                public void onSuccess(String json) {
                    isAnnouncement = true;
                    // The raw reply is logged before parsing, so it is recorded even if parsing
                    // fails.
                    LogUtils.e(json);
                    MyLocalJsonParser localJsonParser = new MyLocalJsonParser();
                    // Information items are parsed as TaskTypeBean, not as InformationListBean
                    // like the notices.
                    ListWrap wrap = localJsonParser.json2List(json, TaskTypeBean.class);
                    if (wrap.getStatus_code() == 200) {
                        if (mView != null)
                            mView.getInformationListSuccess(wrap.getData());
                    } else if (wrap.getStatus_code() == 403) {
                        if (mView != null)
                            mView.loginExpire(wrap.getMessage());
                    } else {
                        // A code other than 200 or 403 both calls AnnouncementFail and toasts the
                        // message, while 403 only calls loginExpire.
                        if (mView != null)
                            mView.AnnouncementFail();
                        MyToast.instance().show(wrap.getMessage());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // AnnouncementFail is also called on transport failure, so the view gets the
                    // same signal for both kinds of error.
                    LogUtils.e(msg);
                    isAnnouncement = true;
                    if (mView != null)
                        mView.AnnouncementFail();
                    MyToast.instance().show(msg);
                }
            });
        }
    }

    @Override
    public void readAnnouncement(String information_id) {
        if (isreadAnnouncement) {
            isreadAnnouncement = false;
            model_news.readAnnouncement(information_id, new MyListener() {
                @Override
                public void onSuccess(String json) {
                    isreadAnnouncement = true;
                    MyLocalJsonParser localJsonParser = new MyLocalJsonParser();
                    // Only the status and message are used, so the body is read in the generic Des
                    // list form, and on 200 the server message goes to readNoticeFirstSuccess.
                    ListWrap wrap = localJsonParser.json2List(json, Des.class);
                    if (wrap.getStatus_code() == 200) {
                        if (mView != null)
                            mView.readNoticeFirstSuccess(wrap.getMessage());
                    } else {
                        // A 403 gets no special handling here and is toasted like any other code.
                        MyToast.instance().show(wrap.getMessage());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    isreadAnnouncement = true;
                    MyToast.instance().show(msg);
                }
            });
        }
    }

    /**
     * Guarded by appOpenFlag. On 200 the data is cast to AppOpenBean and only its URL goes to the
     * view. Other codes are toasted.
     */
    @Override
    public void appOpen(String path) {
        if (appOpenFlag) {
            appOpenFlag = false;
            model_news.appOpen(path, new MyListener() {
                @Override
                public void onSuccess(String json) {
                    appOpenFlag = true;
                    MyLocalJsonParser localJsonParser = new MyLocalJsonParser();
                    ObjectWrap wrap = localJsonParser.json2Bean(json, AppOpenBean.class);
                    if (wrap.getStatus_code() == 200) {
                        if (mView != null)
                            mView.appOpenSuccess(((AppOpenBean) wrap.getData()).getUrl());
                    } else {
                        MyToast.instance().show(wrap.getMessage());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    appOpenFlag = true;
                    MyToast.instance().show(msg);
                }
            });
        }
    }

    @Override
    public void refreshQrCodeStatus(String qrcode) {
        if (refreshQrCodeStatusFlag) {
            refreshQrCodeStatusFlag = false;
            // The QR status reply is parsed in Des list form, but no view method or toast follows
            // for any status code.
            model_news.refreshQrCodeStatus(qrcode, new MyListener() {
                @Override
                public void onSuccess(String json) {
                    refreshQrCodeStatusFlag = true;
                    MyLocalJsonParser localJsonParser = new MyLocalJsonParser();
                    ListWrap wrap = localJsonParser.json2List(json, Des.class);
                    wrap.getStatus_code();
                }

                @Override
                public void onFailure(String msg) {
                    refreshQrCodeStatusFlag = true;
                    // Only a transport failure is reported, as a toast.
                    MyToast.instance().show(msg);
                }
            });
        }
    }
}
