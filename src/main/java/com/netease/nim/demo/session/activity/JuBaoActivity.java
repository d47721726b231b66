/*
 * Report screen. Tapping the content area shows a loading dialog, then one second later opens
 * TijiaoJuBaoActivity and closes this screen. The delay runs through one Handler, which the click
 * listener and the posted Runnable share.
 */
package com.netease.nim.demo.session.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welveto.base.Base_Activity;
import com.welveto.base.Base_Presenter;
import com.netease.nim.demo.R;

public class JuBaoActivity extends Base_Activity {

    /**
     * Created with the activity on its thread, so posted Runnables run on that thread's looper and
     * can start activities and close dialogs.
     */
    Handler handler = new Handler();

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ju_bao);
    }

    @Override
    protected void processLogic() {

        LinearLayout llContent = findViewById(R.id.ll_content);
        TextView tv_heichan = findViewById(R.id.tv_heichan);
        TextView tv_saorao = findViewById(R.id.tv_saorao);
        TextView tv_weigui = findViewById(R.id.tv_weigui);
        TextView tv_qizha = findViewById(R.id.tv_qizha);
        TextView tv_qinquan = findViewById(R.id.tv_qinquan);
        TextView tv_maochong = findViewById(R.id.maochong);
        TextView tv_jiazhiguan = findViewById(R.id.jiazhiguan);
        TextView tv_weichengnian = findViewById(R.id.tv_weichengnian);
        TextView tv_qita = findViewById(R.id.tv_qita);

        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                // Each tap posts another run 1000 ms later while the loading dialog is showing.
                handler.postDelayed(openSubmitted, 1000);
            }
        });
    }

    Runnable openSubmitted = new Runnable()
    {
        public void run()
        {
            startActivity(new Intent(JuBaoActivity.this,TijiaoJuBaoActivity.class));

            dismissLoadingDialog();
            // Removing pending posts of this Runnable stops extra taps from opening a second
            // submit screen. finish() then takes this screen off the back stack.
            handler.removeCallbacks(openSubmitted);

            finish();

        }
    };

    @Override
    public Base_Presenter initPresenter() {
        return null;
    }

    @Override
    public void onClick(View view) {

    }
}
