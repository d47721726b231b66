/*
 * Screen that only inflates activity_view_selected_people. processLogic and onClick are empty, and
 * initPresenter returns null, so no presenter is created and no clicks are handled.
 */
package com.obdevik.okr.activity;

import android.os.Bundle;
import android.view.View;

import com.welveto.base.Base_Activity;
import com.welveto.base.Base_Presenter;
import com.obdevik.R;

public class ActivityViewSelectedPeople extends Base_Activity {
    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_view_selected_people);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public Base_Presenter initPresenter() {
        return null;
    }
}
