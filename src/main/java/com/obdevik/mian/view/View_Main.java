/*
 * One callback that hands the main screen a list of MainDialogIconBean.DataBean items.
 */
package com.obdevik.mian.view;

import com.welveto.base.Base_View;
import com.obdevik.mian.bean.MainDialogIconBean;

import java.util.List;

public interface View_Main extends Base_View {
    void getBlessingCard(List<MainDialogIconBean.DataBean> dataBeans);
}
