/*
 * Callback through which a presenter delivers loaded AppOpenBean data.
 */
package com.obdevik.my.view;

import com.welveto.base.Base_View;
import com.obdevik.mian.bean.AppOpenBean;

public interface View_AppQrcode extends Base_View{
    void getAppQrcodeSuccess(AppOpenBean appOpenBean);
}
