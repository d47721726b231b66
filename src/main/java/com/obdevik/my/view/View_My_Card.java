/*
 * View callbacks for a loaded VcardseBean and for messages after storing or deleting one.
 */
package com.obdevik.my.view;

import com.welveto.base.Base_View;
import com.obdevik.my.bean.VcardseBean;

public interface View_My_Card extends Base_View {
    void getVcardseSuccess(VcardseBean vcardseBean);
    void storeVcardseSuccess(String msg);
    void deleteVcardseSuccess(String msg);

}
