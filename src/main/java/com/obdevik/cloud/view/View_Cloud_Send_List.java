/*
 * Callback contract for the send list screen, with one success callback that receives its
 * DataBean.
 */
package com.obdevik.cloud.view;

import com.welveto.base.Base_View;
import com.obdevik.cloud.bean.Cloud_Send_List_Bean;

public interface View_Cloud_Send_List extends Base_View {

    void folderTreeSuccess(Cloud_Send_List_Bean.DataBean dataBean);
}
