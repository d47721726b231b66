/*
 * Screen that shows the activity_logout layout and closes itself when the tv_guanbi view is
 * tapped.
 */
package com.obdevik.login.activity;

import android.os.Bundle;
import android.view.View;

import com.welveto.base.Base_Activity;
import com.welveto.base.Base_Presenter;
import com.obdevik.R;

public class Activity_LogOut extends Base_Activity {


    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_logout);
    }

    @Override
    protected void processLogic() {

        findViewById(R.id.tv_guanbi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public Base_Presenter initPresenter() {
        // Returns no presenter; nothing in this class calls one.
        return null;
    }

    /**
     * Left empty; the close tap is handled by the listener set in processLogic.
     */
    @Override
    public void onClick(View v) {

    }
}
