/*
 * Callbacks for a folder screen: folderTreeSuccess receives a folder DataBean and
 * createFolderSuccess a message string.
 */
package com.obdevik.cloud.view;

import com.welveto.base.Base_View;
import com.obdevik.cloud.bean.Cloud_MyCenter_Bean;

public interface View_Floder_File extends Base_View {

    void folderTreeSuccess(Cloud_MyCenter_Bean.DataBean dataBean);

    void createFolderSuccess(String msg);



}
