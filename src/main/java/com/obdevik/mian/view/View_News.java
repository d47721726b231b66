package com.obdevik.mian.view;

import com.welveto.base.Base_View;
import com.obdevik.mian.bean.InformationListBean;
import com.obdevik.mian.bean.TaskTypeBean;

import java.util.List;

public interface View_News extends Base_View {
    void getInformationListSuccess(List<TaskTypeBean> taskTypeBeans);
    void getNoticeListSuccess(List<InformationListBean> beans);
    /**
     * Carries no message; the presenter shows the failure text as a toast.
     */
    void AnnouncementFail();
    void readNoticeFirstSuccess(String msg);
    void appOpenSuccess(String msg);
}
