/*
 * Lists the warnings of one category that the previous screen passed in an Intent, one inflated
 * row per warning. processLogic reads the label and the serialized list, then rebuilds llContent
 * from scratch. Each row gets project name, number, PM, reason, area, client and a level badge
 * chosen from the numeric level. Tapping the back label finishes the activity.
 */
package com.obdevik.mian.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welveto.base.Base_Activity;
import com.welveto.base.Base_Presenter;
import com.obdevik.R;
import com.obdevik.mian.bean.BeanWarningList;

import java.util.List;

public class Activity_Warning_Details extends Base_Activity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_tetle)
    TextView tvTetle;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Comes from the "data" extra as the serialized value list of one BeanWarningList entry. It is
     * null when the extra is absent.
     */
    private List<BeanWarningList.ValueBean> valueBean;

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_warning_details);
    }

    @Override
    protected void processLogic() {

        // The keys "lable" and "data" must match the ones Activity_Warning_List puts into the
        // Intent.
        String lable = getIntent().getStringExtra("lable");
        // Unchecked cast. A list of another element type fails only later, at the getter calls.
        valueBean = (List<BeanWarningList.ValueBean>) getIntent().getSerializableExtra("data");
        tvTetle.setText(lable);
        // Clearing first keeps rows from doubling if processLogic runs again on the same layout.
        llContent.removeAllViews();
        // A null or empty list leaves the container empty, with only the title shown.
        if (null != valueBean && valueBean.size() > 0) {
            for (int i = 0; i < valueBean.size(); i++) {
                // With no parent, the row root's own XML layout params are dropped, and llContent
                // applies its default params in addView.
                View view = View.inflate(this, R.layout.item_warning_details, null);
                TextView imageRed = view.findViewById(R.id.image_red);
                TextView tvProjectName = view.findViewById(R.id.tv_project_name);
                TextView tvProjectNumber = view.findViewById(R.id.tv_project_number);
                TextView tvPm = view.findViewById(R.id.tv_pm);
                TextView tvReason = view.findViewById(R.id.tv_reason);
                TextView tvArea = view.findViewById(R.id.tv_area);
                TextView tvClient = view.findViewById(R.id.tv_client);
                TextView tvAlarmLevel = view.findViewById(R.id.tv_alarm_level);
                ImageView ivSeeDetails = view.findViewById(R.id.iv_see_details);
                tvProjectName.setText(valueBean.get(i).getDeliverys_name());
                tvProjectNumber.setText(valueBean.get(i).getFinance_back_code());
                tvPm.setText("PM:" + valueBean.get(i).getPm());
                tvReason.setText("报警原因:" + valueBean.get(i).getReason());
                tvArea.setText("区域:" + valueBean.get(i).getArea());
                tvClient.setText("客户:" + valueBean.get(i).getCustom());
                // Only levels 1 to 3 are mapped. For example, level 2 sets "报警级别:中" and the 中
                // badge on yujing_zhong. Any other value leaves the level text and badge as the
                // row layout defines them.
                switch (valueBean.get(i).getLevel()) {
                    case 1:
                        tvAlarmLevel.setText("报警级别:低");
                        imageRed.setText("低");
                        imageRed.setBackground(getDrawable(R.drawable.yujing_di));
                        break;
                    case 2:
                        tvAlarmLevel.setText("报警级别:中");
                        imageRed.setText("中");
                        imageRed.setBackground(getDrawable(R.drawable.yujing_zhong));
                        break;
                    case 3:
                        tvAlarmLevel.setText("报警级别:高");
                        imageRed.setText("高");
                        imageRed.setBackground(getDrawable(R.drawable.circle_inbox_number));
                        break;
                }
                llContent.addView(view);
            }
        }
    }

    @OnClick(R.id.tv_back)
    @Override
    public void onClick(View v) {
        // Checks the id because this handler receives every view bound to it, and only tv_back
        // closes the screen.
        if (R.id.tv_back == v.getId()) {
            finish();
        }
    }

    @Override
    public Base_Presenter initPresenter() {
        return null;
    }



}
