/*
 * Shows the text passed in the "description" extra, with a back button that closes the screen;
 * there is no presenter.
 */
package com.obdevik.my.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welveto.base.Base_Activity;
import com.welveto.base.Base_Presenter;
import com.obdevik.R;

public class Activity_UpdateContent  extends Base_Activity{
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_contents)
    TextView tvContents;

    public static SharedPreferences mContextSp;
    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_update_content);
    }

    @Override
    protected void processLogic() {
        // A missing extra gives null, which the TextView shows as empty text.
        String description = getIntent().getStringExtra("description");
       tvContents.setText(description);

    }

    @OnClick({R.id.tv_back})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    public Base_Presenter initPresenter() {
        // No presenter is created, so nothing in this screen can call into one.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills in tvBack and tvContents, and processLogic needs tvContents to be bound by
        // the time it runs.
        ButterKnife.bind(this);
    }
}
