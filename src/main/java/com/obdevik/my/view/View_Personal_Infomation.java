/*
 * View callbacks through which a presenter delivers the user's base info and a BeanGuanliyuan
 * result.
 */
package com.obdevik.my.view;

import com.welveto.base.Base_View;
import com.obdevik.mian.bean.BaseUserBean;
import com.obdevik.mian.bean.BeanGuanliyuan;

public interface View_Personal_Infomation extends Base_View {
    void getUserBaseInfoSuccess(BaseUserBean baseUserBean);
    void getSystemUser(BeanGuanliyuan beanGuanliyuan);

}
