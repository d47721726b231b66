/*
 * Runs the login screen. processLogic clears the current user, adds an input filter to the account
 * field and prefills that field from the stored "tel" value. A tap on the login button validates
 * the account as a phone number or an email and checks the password. It then requires the
 * agreement checkbox before handing off to the presenter. When the presenter calls Success, the
 * user's phone is bound as the push alias and doLogin signs in to NIM with the account and token
 * from the returned UserBean. Only after that NIM login succeeds is the user stored in the
 * application, the login saved and MainActivity opened.
 */
package com.obdevik.login.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welveto.base.Base_Activity;
import com.welveto.utils.MyLog;
import com.welveto.utils.MyRegexTool;
import com.welveto.utils.MyToast;
import com.welveto.utils.statusbar.StatusUtil;
import com.welveto.widget.ClearEditText;
import com.welveto.widget.Password_EditText;
import com.obdevik.ObdeVikApplication;
import com.obdevik.R;
import com.obdevik.base.Base_URL;
import com.obdevik.login.bean.UserBean;
import com.obdevik.login.presenter.Presenter_Login_Impl;
import com.obdevik.login.view.View_Login;
import com.obdevik.mian.activity.MainActivity;
import com.obdevik.mian.activity.WebActivity;
import com.obdevik.utils.SharedPreferencesAccess;
import com.igexin.sdk.PushManager;
import com.netease.nim.demo.DemoCache;
import com.netease.nim.demo.config.preference.Preferences;
import com.netease.nim.demo.config.preference.UserPreferences;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.yunxin.kit.alog.ALog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 登录
 ***/
public class Activity_Login extends Base_Activity<View_Login, Presenter_Login_Impl> implements View_Login {

    /**
     * Activity_Login_ViewBinding fills these fields when ButterKnife.bind runs in onCreate, and
     * its unbind sets them back to null.
     */
    @BindView(R.id.cet_input_username)
    ClearEditText cetInputUsername;
    @BindView(R.id.cet_input_pass)
    Password_EditText cetInputPass;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_forgot_pass)
    TextView tvForgotPass;
    @BindView(R.id.checkBox_yonghu)
    CheckBox checkBoxYonghu;
    @BindView(R.id.tv_ttt)
    TextView tvTtt;
    @BindView(R.id.tv_yonghuxieyi)
    TextView tvYonghuxieyi;

    public static String TAG = "Activity_Login";

    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;
    private String[] permissionList = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"
    };
    private SharedPreferences sp = null;

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);

    }

    @Override
    protected void processLogic() {
        // Clears any user kept from an earlier session, so the application holds no user until the
        // doLogin callback sets the new one.
        ObdeVikApplication.getInstance().setUser(null);
        setEmailSuffixFilter(cetInputUsername);
        // Prefills the account from "tel". isInputValid writes that key once the account passes
        // its format check.
        cetInputUsername.setText(SharedPreferencesAccess.getInstance().getString("tel", ""));
        ObdeVikApplication.setFirst();
    }


    @Override
    @OnClick({R.id.cet_input_username, R.id.cet_input_pass, R.id.tv_forgot_pass, R.id.btn_login,
            R.id.checkBox_yonghu, R.id.tv_yonghuxieyi, R.id.tv_yinsizhengce})
    public void onClick(View view) {
        // Clicks on the two input fields and on the checkbox reach this switch but match no case,
        // so they do nothing; the checkbox is only read when the login button is tapped.
        switch (view.getId()) {
            case R.id.btn_login:
                String username = cetInputUsername.getText().toString().trim();
                // Both values are trimmed, so surrounding spaces reach neither the validation nor
                // presenter.login.
                String password = cetInputPass.getText().toString().trim();

                // isInputValid returns true only when every field is valid. It shows its own toast
                // on the first failure.
                if (isInputValid(username, password)) {
                    // The agreement is checked after the fields, so an invalid field is reported
                    // even when the box is unticked.
                    if (checkBoxYonghu.isChecked()) {
                        presenter.login(mContext, username, password);
                    } else {
                        MyToast.instance().show("请阅读并勾选同意用户隐私协议");
                    }
                }

                break;
            case R.id.tv_forgot_pass:
                startActivity(new Intent(Activity_Login.this, Activity_Forgot_Password.class));
                break;
            case R.id.tv_yonghuxieyi:
                WebActivity.actionStart(mContext, Base_URL.getUrl("privacy"), "用户协议");
                break;
            case R.id.tv_yinsizhengce:
                // Both links open the same "privacy" page; the privacy-policy link adds
                // type=privacy as a query parameter.
                WebActivity.actionStart(mContext, Base_URL.getUrl("privacy") + "?type=privacy", "隐私政策");
                break;

        }
    }

    public void setEmailSuffixFilter(EditText editText) {

        // comPattern is a character class, so it matches any single '.', 'c', 'o' or 'm', not the
        // word ".com".
        InputFilter filter = new InputFilter() {

            Pattern atPattern = Pattern.compile("[@]");
            Pattern comPattern = Pattern.compile("[.com]");

            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {

                Matcher atMatcher = atPattern.matcher(source.toString());
                Matcher comMatcher = comPattern.matcher(source.toString());
                if (atMatcher.find()) {
                    if (comMatcher.find()) {
                        return null;
                    } else {
                        return "@company.example";
                    }
                } else {
                    return null;
                }
            }

        };

        // setFilters replaces any filters already on the field, such as a length limit from the
        // layout, with this single filter.
        editText.setFilters(new InputFilter[]{filter});

    }


    @Override
    public boolean isInputValid(String username, String password) {

        // A username longer than 11 characters, or one containing '@', is checked as an email;
        // otherwise it is checked as a phone number. For example, "13800000000" (11 digits) takes
        // the phone branch, and so does an empty string, which fails there with the phone toast.
        if (username.length() > 11 || username.contains("@")) {
            if (TextUtils.isEmpty(username) || !MyRegexTool.regexEmailAddress(username)) {
                MyToast.instance().show("请输入正确的邮箱");
                return false;
            }

        } else {
            if (TextUtils.isEmpty(username) || !MyRegexTool.regexPhoneNumber(username)) {
                MyToast.instance().show("请输入正确的手机号");
                return false;
            }
        }
        // The account is stored before the password is checked, so a valid account is remembered
        // and prefilled next time even when the password check then fails.
        SharedPreferencesAccess.getInstance().putString("tel", username);

        // The empty check comes first, so a blank password gets its own message rather than the
        // format message.
        if (TextUtils.isEmpty(password)) {
            MyToast.instance().show("请输入密码");
            return false;
        }

        if (!MyRegexTool.regexPassWord(password)) {
            MyToast.instance().show("密码格式错误(密码为6-18位，由字母、数字组成。区分字母大小写)!");
            return false;
        }
        return true;
    }

    @Override
    public Presenter_Login_Impl initPresenter() {
        return new Presenter_Login_Impl();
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
    public String getPhoneNum() {
        return cetInputUsername.getText().toString().trim();

    }

    @Override
    public String getPassword() {
        return cetInputPass.getText().toString().trim();

    }

    @Override
    public void loginExpire(String msg) {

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
    public void Success(final UserBean userBean) {
        // The push alias is the user's phone and is bound before the NIM login starts; nothing
        // here undoes it if that login fails.
        PushManager.getInstance().bindAlias(Activity_Login.this, userBean.getUser_phone());
        doLogin(userBean.getYx_info().getAccid(), userBean.getYx_info().getIm_token(), userBean);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks the views up in the window, so it must run after the layout is
        // set and before any code reads the bound fields.
        ButterKnife.bind(this);
    }

    /**
     * userBean is held by the callback and is only stored in the application once NIM accepts the
     * login, so a rejected NIM login leaves no current user.
     */
    public void doLogin(final String account, final String token, final UserBean userBean) {
        LoginInfo info = new LoginInfo(account, token);
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {

                    @Override
                    public void onSuccess(final LoginInfo param) {
                        ObdeVikApplication.getInstance().setUser(userBean);
                        ObdeVikApplication.getInstance().initHttp();

                        ALog.i(TAG, "login success");
                        DemoCache.setAccount(param.getAccount());
                        // Saves the account and token that NIM returned in param, not the
                        // arguments passed in, through Preferences.
                        saveLoginInfo(param.getAccount(), param.getToken());
                        initNotificationConfig();
                        MyLog.gj("登陆成功执行了" + ObdeVikApplication.getInstance().getUser_2());
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtra("account", param.getAccount());
                        startActivity(intent);
                        // finish removes the login screen from the back stack, so pressing back in
                        // MainActivity does not return here.
                        finish();

                    }

                    @Override
                    public void onFailed(int code) {
                        // Codes 302 and 404 show the login_failed string resource; any other code
                        // is shown as a number after the failure text, for example "登录失败: 500".
                        if (code == 302 || code == 404) {
                            ToastHelper.showToast(Activity_Login.this, R.string.login_failed);
                        } else {
                            ToastHelper.showToast(Activity_Login.this, "登录失败: " + code);
                        }

                    }

                    @Override
                    public void onException(Throwable exception) {
                        // Like onFailed, this only shows a toast and leaves the screen open for
                        // another attempt.
                        ToastHelper.showToast(Activity_Login.this, R.string.login_exception);

                    }
                };
        NimUIKit.login(info, callback);


    }

    private void initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // With no status-bar config saved yet, the default from DemoCache is used and saved, so
        // later calls find the saved config.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    private void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }



}
