/*
 * Callbacks for the recent-items screen: folderTreeSuccess gets a list of items, while rename and
 * delete get a message string.
 */
package com.obdevik.cloud.view;

import com.welveto.base.Base_View;
import com.obdevik.cloud.bean.Cloud_Recently_Bean;

import java.util.List;

public interface View_Cloud_Recently extends Base_View {


    void folderTreeSuccess(List<Cloud_Recently_Bean.DataBean> dataBean);

    void renameSuccess(String msg);


    void deleteFileSuccess(String msg);

}
