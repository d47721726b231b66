/*
 * Resets a password for the account shown from ObdeVikApplication's getUser_2(). processLogic puts
 * that user's phone, or the email when there is no phone, into tvLocalPhoneNumbe. The displayed
 * text is then the account sent with both presenter calls. The verify button asks the presenter to
 * send a code, and sendCodeSuccess then starts the button's countdown. Submit validates the code
 * and both passwords locally before calling resetPwd, and resetSuccess shows the returned message
 * and closes the screen.
 */
package com.obdevik.login.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welveto.base.Base_Activity;
import com.welveto.utils.MyRegexTool;
import com.welveto.utils.MyToast;
import com.welveto.widget.ClearEditText;
import com.welveto.widget.Password_EditText;
import com.welveto.widget.VerifyCodeButton;
import com.obdevik.ObdeVikApplication;
import com.obdevik.R;
import com.obdevik.login.presenter.Presenter_Retrieve_Password_Impl;
import com.obdevik.login.view.View_Retrieve_Password;

/**
 * 找回密码界面
 ***/
public class Activity_Reset_Password extends Base_Activity<View_Retrieve_Password, Presenter_Retrieve_Password_Impl>
        implements View_Retrieve_Password {

    private Dialog dialog;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_local_phone_numbe)
    TextView tvLocalPhoneNumbe;
    @BindView(R.id.pet_input_verification_code)
    ClearEditText petInputVerificationCode;
    @BindView(R.id.verifyCodeButton)
    VerifyCodeButton verifyCodeButton;
    @BindView(R.id.pet_input_setting)
    Password_EditText petInputSetting;
    @BindView(R.id.pet_input_setting_pass_b)
    Password_EditText petInputSettingPassB;
    @BindView(R.id.tv_submit)
    Button tvSubmit;

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_retrieve_password);
    }

    @Override
    protected void processLogic() {
        // A non-empty phone number is shown if there is one. Otherwise, null or empty, the email is
        // used.
        if (!TextUtils.isEmpty(ObdeVikApplication.getInstance().getUser_2().getUser_phone())) {
            tvLocalPhoneNumbe.setText(ObdeVikApplication.getInstance().getUser_2().getUser_phone());
        } else if (ObdeVikApplication.getInstance().getUser_2().getEmail() != null) {
            // If the phone is empty and the email is null, the label keeps its layout text, and
            // that text is what the presenter receives below.
            tvLocalPhoneNumbe.setText(ObdeVikApplication.getInstance().getUser_2().getEmail());
        }

    }

    @Override
    @OnClick({R.id.tv_back, R.id.tv_submit, R.id.verifyCodeButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.verifyCodeButton:
                // The code is sent to whatever the label shows, so the label is both the display
                // and the source of the account.
                presenter.sendCode(tvLocalPhoneNumbe.getText().toString().trim());
                break;
            case R.id.tv_submit:
                String code = petInputVerificationCode.getText().toString().trim();
                String password = petInputSetting.getText().toString().trim();
                String csPassword = petInputSettingPassB.getText().toString().trim();
                if (isInputValid(code, password, csPassword)) {
                    // The confirmation is sent as well, although isInputValid has already checked
                    // that it equals the new password.
                    presenter.resetPwd(tvLocalPhoneNumbe.getText().toString().trim(),
                            password, csPassword, code);
                }
                break;

        }
    }


    public boolean isInputValid(String et_code, String et_password, String csPassword) {

        // Checks run in order: empty code, empty new password, empty confirmation, the format of
        // both, then equality. The first failure shows its toast and returns false. For example,
        // if "abc123" and "abc124" both pass regexPassWord, they are rejected only at the equality
        // step.
        if (TextUtils.isEmpty(et_code)) {
            MyToast.instance().show("请输入验证码");
            return false;
        }
        if (TextUtils.isEmpty(et_password)) {
            MyToast.instance().show("请输入新密码");
            return false;
        }
        if (TextUtils.isEmpty(csPassword)) {
            MyToast.instance().show("请输入确认密码");
            return false;
        }

        if (!MyRegexTool.regexPassWord(et_password) || !MyRegexTool.regexPassWord(csPassword)) {
            MyToast.instance().show("密码格式错误(密码为6-18位，由字母、数字组成。区分字母大小写)");
            return false;
        }

        if (!et_password.equals(csPassword)) {
            MyToast.instance().show("新密码与确认密码不一致");
            return false;
        }
        return true;
    }

    @Override
    public Presenter_Retrieve_Password_Impl initPresenter() {
        return new Presenter_Retrieve_Password_Impl();
    }

    @Override
    public void resetSuccess(String msg) {
        MyToast.instance().show(msg);
        finish();
    }

    @Override
    public void sendCodeSuccess(String msg) {
        // The countdown starts only after the presenter reports that the code was sent, not on the
        // tap itself.
        verifyCodeButton.start();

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
    public void loginExpire(String msg) {

    }
}
