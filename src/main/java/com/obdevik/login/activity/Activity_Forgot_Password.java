/*
 * Screen for resetting a forgotten password: the user enters an account, requests a verification
 * code, then types and confirms a new password. Button taps arrive in onClick, which reads the
 * trimmed field texts, checks them with isInputValid and passes valid input to the presenter's
 * captcha or forgetPassword calls. The presenter answers through the View_Forgot_Password
 * callbacks: getVerifyCodeSuccess starts the code button and forgetSuccess offers a dialog that
 * can close the screen. An input filter on the account field appends a mail suffix when an '@' is
 * typed without a domain.
 */
package com.obdevik.login.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welveto.base.Base_Activity;
import com.welveto.utils.MyRegexTool;
import com.welveto.utils.MyToast;
import com.welveto.utils.statusbar.StatusUtil;
import com.welveto.widget.ClearEditText;
import com.welveto.widget.Password_EditText;
import com.welveto.widget.VerifyCodeButton;
import com.obdevik.R;
import com.obdevik.login.bean.UserBean;
import com.obdevik.login.presenter.Presenter_Forgot_Password_Impl;
import com.obdevik.login.view.View_Forgot_Password;
import com.obdevik.utils.dialog.adapter.MyDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 忘记密码
 */
public class Activity_Forgot_Password extends Base_Activity<View_Forgot_Password, Presenter_Forgot_Password_Impl> implements View_Forgot_Password {


    /**
     * Request code checked in onActivityResult; a result for code 0 with RESULT_OK closes this
     * screen too.
     */
    private final int RETRIEVE_PASSWORD = 0;

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.pet_input_verification_number)
    ClearEditText petInputVerificationNumber;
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

    /**
     * Held in a field so the dialog's own button listeners can dismiss it.
     */
    private Dialog dialog;

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forgot_password);
    }

    @Override
    protected void processLogic() {
        setEmailSuffixFilter(petInputVerificationNumber);
    }

    @Override
    @OnClick({R.id.tv_back, R.id.verifyCodeButton, R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:  //返回
                finish();
                break;
            case R.id.verifyCodeButton:     //验证码

                // The account is trimmed first, so input of only spaces counts as empty and no
                // code is requested.
                if (!TextUtils.isEmpty(petInputVerificationNumber.getText().toString().trim())) {
                    presenter.captcha(petInputVerificationNumber.getText().toString().trim());

                } else {
                    MyToast.instance().show("请输入账号");
                }

                break;
            case R.id.tv_submit://确认

                String email = petInputVerificationNumber.getText().toString().trim();
                String verifyCode = petInputVerificationCode.getText().toString().trim();
                String password1 = petInputSetting.getText().toString().trim();
                String password2 = petInputSettingPassB.getText().toString().trim();


                // isInputValid returns true when every field passes, so the request is sent only
                // for valid input.
                if (isInputValid(email, verifyCode, password1, password2)) {
                    // The account is read again from the field here; it yields the same trimmed
                    // text already validated as email.
                    presenter.forgetPassword(petInputVerificationNumber.getText().toString().trim(), verifyCode, password1, password2);
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows one toast and returns
     * false; for example, an empty verification code is reported even when both passwords are also
     * empty.
     */
    public boolean isInputValid(String email, String verifyCode, String password1, String password2) {
        if (TextUtils.isEmpty(email)) {
            MyToast.instance().show("请输入账号");
            return false;
        } else if (TextUtils.isEmpty(verifyCode)) {
            MyToast.instance().show("请输入验证码");
            return false;
        } else if (TextUtils.isEmpty(password1)) {
            MyToast.instance().show("请输入新密码");
            return false;
        } else if (TextUtils.isEmpty(password2)) {
            MyToast.instance().show("请输入确认密码");
            return false;
        } else if (!MyRegexTool.regexPassWord(password1) || !MyRegexTool.regexPassWord(password2)) {
            MyToast.instance().show("密码格式错误(密码为6-18位，由字母、数字组成。区分字母大小写)");
            return false;
        } else if (!password1.equals(password2)) {
            MyToast.instance().show("新密码与确认密码不一致");
            return false;
        }
        return true;
    }

    @Override
    public Presenter_Forgot_Password_Impl initPresenter() {
        return new Presenter_Forgot_Password_Impl();
    }

    @Override
    protected void setStatusColor() {
        StatusUtil.setUseStatusBarColor(this, Color.TRANSPARENT);
    }

    @Override
    protected void setSystemInvadeBlack() {
        StatusUtil.setSystemStatus(this, true, true);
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
    public void loginExpire(String result) {
    }

    /**
     * EditText添加过滤器，输入@时自动补全邮箱后缀
     */
    public void setEmailSuffixFilter(EditText editText) {
        // setFilters replaces any filters the field had, leaving this one as its only filter; it
        // runs on every edit with the text being inserted as source.
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning null keeps the inserted text unchanged; returning a string replaces
                // the inserted text with that string.
                Pattern at = Pattern.compile("[@]");
                Matcher atMatcher = at.matcher(source.toString());
                if (atMatcher.find()) {
                    Pattern com = Pattern.compile("[.com]");
                    Matcher comMatcher = com.matcher(source.toString());
                    if (comMatcher.find()) {
                        return null;
                    } else {
                        return "@mail.example";
                    }
                }
                return null;

            }
        }
        });
    }

    @Override
    public void forgetSuccess(UserBean userBean) {
        // Cancel only dismisses and leaves the user on this screen; confirm finishes the activity
        // and then dismisses the dialog.
        dialog = MyDialog.dialog_Prompt1(this, "提示", "密码设置成功，返回登录？", "取消", "确定",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    @Override
    public void getVerifyCodeSuccess(String result) {
        // The message returned by the presenter is shown as is before the code button is started.
        MyToast.instance().show(result);
        verifyCodeButton.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RETRIEVE_PASSWORD && resultCode == RESULT_OK) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
