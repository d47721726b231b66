/*
 * Callbacks for moving files: a folder tree arrives as a DataBean, while folder creation and file
 * removal report a message string.
 */
package com.obdevik.cloud.view;

import com.welveto.base.Base_View;
import com.obdevik.cloud.bean.Cloud_MyCenter_Bean;

public interface View_Move_File extends Base_View {

    void folderTreeSuccess(Cloud_MyCenter_Bean.DataBean dataBean);

    void createFolderSuccess(String msg);

    void removeFileSuccess(String msg);
}
