/*
 * Shows the current user's personal details. processLogic asks the presenter for
 * "relation/personalDetail" with the logged-in user's id, and the presenter answers through the
 * View_Personal_Infomation callbacks. getUserBaseInfoSuccess fills in the name and post labels and
 * builds one row per member group, with one key/value line for each personal entry. The back
 * button closes the screen, and the loading and network-error callbacks pass through to the base
 * activity's dialog and message helpers.
 */
package com.obdevik.my.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welveto.base.Base_Activity;
import com.obdevik.ObdeVikApplication;
import com.obdevik.R;
import com.obdevik.mian.bean.BaseUserBean;
import com.obdevik.mian.bean.BeanGuanliyuan;
import com.obdevik.my.presenter.Presenter_Personal_Information_Impl;
import com.obdevik.my.view.View_Personal_Infomation;

import java.util.ArrayList;
import java.util.List;

public class Activity_Information extends Base_Activity<View_Personal_Infomation, Presenter_Personal_Information_Impl> implements View_Personal_Infomation {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_Name)
    TextView tvName;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.ll_members_container)
    LinearLayout llMembersContainer;
    @BindView(R.id.tv_avatar)
    TextView tvAvatar;
    private List<String> options1Items = new ArrayList<>();

    private BaseUserBean baseUserBean;

    public static Dialog dialog;

    /**
     * Masks the middle of a phone number. Any run of eleven digits keeps its first three and last
     * three, and the five digits between them become four asterisks, so "12345678901" becomes
     * "123****901". Shorter runs are left unchanged, and a null argument throws.
     */
    public static String hidePhoneNum(String phoneNumStr) {
        return phoneNumStr.replaceAll("(\\d{3})\\d{5}(\\d{3})", "$1****$2");
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_information);
    }

    @Override
    protected void processLogic() {
        // The id comes from the application's stored user, so that user must be set before this
        // screen opens.
        presenter.getUserBaseInfo("relation/personalDetail", ObdeVikApplication.getInstance().getUser_2().getId());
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
    public Presenter_Personal_Information_Impl initPresenter() {
        return new Presenter_Personal_Information_Impl();
    }

    @Override
    public void getUserBaseInfoSuccess(BaseUserBean baseUserBean) {
        // A null result is ignored, so the screen keeps whatever it showed before.
        if (baseUserBean != null) {
            this.baseUserBean = baseUserBean;
            tvName.setText(baseUserBean.getMembers_list().getName_lable());
            tvPosition.setText(this.baseUserBean.getMembers_list().getOrg_post_id_lable());
            // Clearing first stops a repeated result from stacking a second copy of the groups
            // under the first.
            llMembersContainer.removeAllViews();
            if (this.baseUserBean.getMembers() != null && this.baseUserBean.getMembers().size() > 0) {
                for (int i = 0; i < this.baseUserBean.getMembers().size(); i++) {
                    // Inflating with a null parent drops the layout_ attributes on the item's root
                    // view, so the row takes the container's default layout params when it is
                    // added.
                    View inflate = LayoutInflater.from(this).inflate(R.layout.item_members_list, null);
                    TextView zhiJi = inflate.findViewById(R.id.tv_zhiji);
                    LinearLayout ll_personal = inflate.findViewById(R.id.ll_personal_group);

                    zhiJi.setText(this.baseUserBean.getMembers().get(i).getGroup_name());

                    ll_personal.removeAllViews();
                    // A group whose personal list is null or empty still gets its heading row,
                    // just with no key/value lines under it.
                    if (this.baseUserBean.getMembers().get(i).getPersonal_group() != null && this.baseUserBean.getMembers().get(i).getPersonal_group().size() > 0) {
                        for (int j = 0; j < this.baseUserBean.getMembers().get(i).getPersonal_group().size(); j++) {
                            View inflate2 = LayoutInflater.from(this).inflate(R.layout.item_members_personal_group, null);
                            TextView key = inflate2.findViewById(R.id.tv_key);
                            TextView zhi = inflate2.findViewById(R.id.tv_zhi);

                            key.setText(this.baseUserBean.getMembers().get(i).getPersonal_group().get(j).getPersonal().getName());
                            zhi.setText(this.baseUserBean.getMembers().get(i).getPersonal_group().get(j).getPersonal().getLable_value());
                            ll_personal.addView(inflate2);
                        }
                    }
                    llMembersContainer.addView(inflate);

                }
            }
        }
    }

    @Override
    public void getSystemUser(BeanGuanliyuan beanGuanliyuan) {

    }

    @Override
    public void showDialog() {
        showLoadingDialog();
    }

    @Override
    public void dismissDialog() {
        dismissLoadingDialog();
    }

    @Override
    public void showNetWorkError() {
        shownetmsg();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void loginExpire(String msg) {

    }
}
