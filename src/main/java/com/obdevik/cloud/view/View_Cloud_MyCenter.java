package com.obdevik.cloud.view;

import com.welveto.base.Base_View;
import com.obdevik.cloud.bean.Cloud_MyCenter_Bean;

public interface View_Cloud_MyCenter extends Base_View {


    /**
     * Success callbacks for folder operations; all but folderTreeSuccess pass back a message
     * string.
     */
    void folderTreeSuccess(Cloud_MyCenter_Bean.DataBean dataBean);

    void createFolderSuccess(String msg);
    void renameSuccess(String msg);
    void deleteFileSuccess(String msg);

    void uploadFileFlagSuccess(String msg);

}
