/*
 * Callbacks delivering a TeamListBean result or a failure message back to a team list screen.
 */
package com.obdevik.mian.view;

import com.welveto.base.Base_View;
import com.obdevik.mian.bean.TeamListBean;

public interface View_Fragment_Team_List extends Base_View {
    void getOftenRelationSuccess(TeamListBean teamListBean);

    void getOftenRelationFail(String msg);

}
