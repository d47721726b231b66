/*
 * Confirmation screen shown after a report is submitted. Its only action is the close text, which
 * finishes the activity.
 */
package com.netease.nim.demo.session.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welveto.base.Base_Activity;
import com.welveto.base.Base_Presenter;
import com.netease.nim.demo.R;

public class TijiaoJuBaoActivity extends Base_Activity {
    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tijiao_ju_bao);
    }

    @Override
    protected void processLogic() {

        TextView tvGuanbi = findViewById(R.id.tv_guanbi);

        tvGuanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // JuBaoActivity finishes itself after opening this screen, so closing here returns
                // to whatever was below the report screen.
                finish();
            }
        });
    }

    @Override
    public Base_Presenter initPresenter() {
        return null;
    }

    @Override
    public void onClick(View view) {

    }
}
