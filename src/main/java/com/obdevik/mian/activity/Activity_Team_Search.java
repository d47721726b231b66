/*
 * Shows a titled screen that hosts the staff list fragment in a container and closes when the back
 * label is tapped. The views are bound in onCreate, the fragment is added once in processLogic,
 * and a listener on tvBack calls finish().
 */
package com.obdevik.mian.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welveto.base.Base_Activity;
import com.welveto.base.Base_Presenter;
import com.obdevik.R;

public class Activity_Team_Search extends Base_Activity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_tetle)
    TextView tvTetle;
    /**
     * Set only when this activity adds the fragment itself. After recreation the restored fragment
     * is reused and this field stays null.
     */
    private Fragment_staff_List fragment_staff_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the layout set in loadViewLayout. Until this runs,
        // tvBack and the other bound fields are null.
        ButterKnife.bind(this);
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity__team__search);
    }


    @Override
    protected void processLogic() {
        // Adds and shows the fragment in one transaction. commit() is asynchronous, so the
        // fragment is attached later, not on return. After recreation the fragment manager has
        // already restored it.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            fragment_staff_list = new Fragment_staff_List();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment_staff_list)
                    .show(fragment_staff_list).commit();
        }
        // Back is wired by hand here, so the empty onClick below is not involved in closing the
        // screen.
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public Base_Presenter initPresenter() {
        return null;
    }

    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
}
