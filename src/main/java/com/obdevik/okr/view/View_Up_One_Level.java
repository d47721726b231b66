/*
 * Declares the callbacks for one-level-up navigation. They report the loaded upper level, a
 * deletion, and the list of next-level results.
 */
package com.obdevik.okr.view;

import com.welveto.base.Base_View;
import com.obdevik.okr.bean.ResultNextOneLevelBean;
import com.obdevik.okr.bean.UpOneLevelBean;

import java.util.List;

public interface View_Up_One_Level extends Base_View {
    void getUpOneLevelSuccess(UpOneLevelBean data);
    void deleteSuccess(String data);

    void getNextLevelSuccess(List<ResultNextOneLevelBean> data);
}
