/*
 * Shows an administrator name, a contact number and the running app version, and lets the user
 * dial that number or read a version message. processLogic asks the presenter for the system user,
 * passing the app version, and the presenter answers through getSystemUser, which fills the two
 * text views and keeps the version message in description. The contact click reads the number back
 * out of its own text view, so dialing uses whatever getSystemUser last put there. The
 * update-content click forwards description to Activity_UpdateContent as the "description" extra.
 */
package com.obdevik.my.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welveto.base.Base_Activity;
import com.welveto.widget.jdaddressselector.OnAddressSelectedListener;
import com.welveto.widget.jdaddressselector.model.City;
import com.welveto.widget.jdaddressselector.model.County;
import com.welveto.widget.jdaddressselector.model.Province;
import com.obdevik.R;
import com.obdevik.mian.bean.BaseUserBean;
import com.obdevik.mian.bean.BeanGuanliyuan;
import com.obdevik.my.presenter.Presenter_Personal_Information_Impl;
import com.obdevik.my.view.View_Personal_Infomation;
import com.obdevik.utils.update.UpdateVersionUtils;

public class Activity_AboutObdeVik extends Base_Activity<View_Personal_Infomation, Presenter_Personal_Information_Impl> implements View_Personal_Infomation, OnAddressSelectedListener {


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_master_administrator)
    TextView tvMasterAdministrator;
    @BindView(R.id.tv_contact_details)
    TextView tvContactDetails;
    @BindView(R.id.tv_current_version)
    TextView tvCurrentVersion;
    @BindView(R.id.tv_update_content)
    TextView tvUpdateContent;



    /**
     * Version message from the last getSystemUser answer; it stays "" until the presenter answers,
     * so an early tap on the update link passes an empty extra.
     */
    private String description="";

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_adout_obdevik);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run after the content view exists, because the generated binding looks up each
        // required view and throws when one is absent.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_back, R.id.tv_contact_details, R.id.tv_update_content})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_contact_details:
                // Without CALL_PHONE granted, this click only requests it with request code 1 and
                // does not open the dialer.
                if (ContextCompat.checkSelfPermission(Activity_AboutObdeVik.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Activity_AboutObdeVik.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                } else {
                    call();
                }
                break;
            case R.id.tv_update_content:
                startActivity(new Intent(Activity_AboutObdeVik.this,Activity_UpdateContent.class).putExtra("description",description));
                break;
        }
    }

    @Override
    protected void processLogic() {
        // The same version string is sent to the presenter and shown with a leading "V".
        presenter.getSystemUser(UpdateVersionUtils.getVersion(mContext));
        tvCurrentVersion.setText("V" + UpdateVersionUtils.getVersion(mContext));
    }

    @Override
    public Presenter_Personal_Information_Impl initPresenter() {
        return new Presenter_Personal_Information_Impl();
    }

    private void call() {
        try {
            // ACTION_DIAL opens the dialer with the number filled in, taken from the trimmed text
            // of the contact view.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            String mobile = tvContactDetails.getText().toString().trim();    //号码
            Uri data = Uri.parse("tel:" + mobile);
            intent.setData(data);
            startActivity(intent);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏手机号中间位数
     */
    public static String hidePhoneNum(String phoneNum) {
        // Keeps the first and last three of any eleven consecutive digits, so 12345678901 becomes
        // 123****901; strings without such a run come back unchanged, and a null argument throws
        // NullPointerException.
        return phoneNum.replaceAll("(\\d{3})\\d{5}(\\d{3})", "$1****$2");

    }

    @Override
    public void getUserBaseInfoSuccess(BaseUserBean bean) {

    }

    @Override
    public void getSystemUser(BeanGuanliyuan beanGuanliyuan) {
        // A null bean leaves the views and description as they were.
        if (null!=beanGuanliyuan){
            tvMasterAdministrator.setText(beanGuanliyuan.getSystem_username());
            tvContactDetails.setText(beanGuanliyuan.getSystem_usertel());
            description=beanGuanliyuan.getVersion_message();
        }
    }

    public static Dialog dialog;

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
    public void loginExpire(String msg) {

    }

    @Override
    public void onAddressSelected(Province province, City city, County county) {

    }
}
