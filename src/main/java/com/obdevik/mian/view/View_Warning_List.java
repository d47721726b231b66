/*
 * One callback that delivers a loaded list of BeanWarningList entries to a warning list screen.
 */
package com.obdevik.mian.view;

import com.welveto.base.Base_View;
import com.obdevik.mian.bean.BeanWarningList;

import java.util.List;

public interface View_Warning_List extends Base_View {

    void getWarningListSuccess(List<BeanWarningList> beanWarningLists);
}
