/*
 * Covers the login screen against the in-process backend: password login, which stores the user
 * and remembers the account, and code login through Presenter_Login_Impl. It also covers the
 * agreement and privacy links and the form checks that stop before any request is sent. The form
 * helper returns the toast shown on the device, while server replies are awaited with
 * TestUtil.waitFor. Clicks are enabled and the backend started before every test.
 */
package com.obdevik.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.obdevik.ObdeVikApplication;
import com.obdevik.R;
import com.obdevik.TestUtil;
import com.obdevik.base.Base_URL;
import com.obdevik.login.presenter.Presenter_Login_Impl;
import com.obdevik.mian.activity.MainActivity;
import com.obdevik.mian.activity.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class Activity_LoginTest {

    @Before
    public void server() {
        TestUtil.clicksOn();
        BackendServer.ensureStarted();
    }

    private static Activity_Login open() {
        return Robolectric.buildActivity(Activity_Login.class).setup().get();
    }

    /** Fills the form and taps 登录; returns the toast it shows (null when none). */
    private static String login(Activity_Login a, String user, String pass, boolean agree) {
        ShadowToast.reset();
        a.cetInputUsername.setText(user);
        a.cetInputPass.setText(pass);
        a.checkBoxYonghu.setChecked(agree);
        a.btnLogin.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Waits with peek, which leaves the intent in place, then pops it, so a later call sees only
     * the activity started after it.
     */
    private static Intent waitStarted(Activity_Login a) {
        TestUtil.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Searches every extra rather than one fixed key, comparing through String.valueOf so that
     * non-string values match too. The intent must carry extras, or getExtras returns null and the
     * loop throws.
     */
    private static boolean carries(Intent intent, String value) {
        for (String key : intent.getExtras().keySet()) {
            if (value.equals(String.valueOf(intent.getExtras().get(key)))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void passwordLoginOpensMainWithUserStored() {
        Activity_Login a = open();
        // A valid phone, a letters-and-digits password and the ticked agreement pass every form
        // check, so the request reaches the server.
        login(a, "13800000001", "abc123456", true);
        assertEquals(MainActivity.class.getName(), waitStarted(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertEquals("1001", ObdeVikApplication.getInstance().getUser_2().getId());
        // the account is remembered for the next visit
        assertEquals("13800000001", open().cetInputUsername.getText().toString());
    }

    @Test
    public void smsCodeLoginThroughPresenter() {
        Activity_Login a = open();
        // The presenter is attached to the live activity, so on success it starts MainActivity
        // from that activity.
        Presenter_Login_Impl presenter = new Presenter_Login_Impl();
        presenter.attachView(a);
        presenter.captcha("13800000002");
        TestUtil.waitFor(() -> "验证码获取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The code the backend last issued for this phone exists only after the success toast
        // confirms the request, hence the wait before it.
        presenter.mobileAuthenticate(a, "13800000002", BackendServer.lastCode("13800000002"));
        assertEquals(MainActivity.class.getName(), waitStarted(a).getComponent().getClassName());
        assertEquals("1002", ObdeVikApplication.getInstance().getUser_2().getId());
    }

    @Test
    public void agreementAndPrivacyLinksOpenWebPages() {
        Activity_Login a = open();
        a.tvYonghuxieyi.performClick();
        Intent agreement = shadowOf(a).getNextStartedActivity();
        // Each intent is popped right after its own click, so the agreement and privacy intents
        // cannot be mixed up.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.tv_yinsizhengce).performClick();
        Intent privacy = shadowOf(a).getNextStartedActivity();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WebActivity.class.getName(), agreement.getComponent().getClassName());
        // The agreement link carries the privacy URL as it is, and the privacy link carries the
        // same URL with ?type=privacy appended.
        assertTrue(carries(agreement, Base_URL.getUrl("privacy")));
        assertTrue(carries(privacy, Base_URL.getUrl("privacy") + "?type=privacy"));
    }

    @Test
    public void formChecksStopBeforeAnyRequest() {
        Activity_Login a = open();
        // A ten-digit number fails on length and an eleven-digit one starting with 12 fails on its
        // prefix; both get the phone message.
        assertEquals("请输入正确的手机号", login(a, "1380000000", "abc123456", true));
        assertEquals("请输入正确的手机号", login(a, "12800000001", "abc123456", true));
        // An address whose domain has no dot fails the mail check.
        assertEquals("请输入正确的邮箱", login(a, "zhang@company", "abc123456", true));
        assertEquals("请输入密码", login(a, "13800000001", "", true));
        // abc12 has five characters, one under the minimum of six, and abc_123456 contains an
        // underscore, which is neither a letter nor a digit.
        assertEquals("密码格式错误(密码为6-18位，由字母、数字组成。区分字母大小写)!", login(a, "13800000001", "abc12", true));
        assertEquals("密码格式错误(密码为6-18位，由字母、数字组成。区分字母大小写)!", login(a, "13800000001", "abc_123456", true));
        // The agreement box is checked last: it only matters once the account and password pass.
        assertEquals("请阅读并勾选同意用户隐私协议", login(a, "zhangsan@company.example", "abc123456", false));
        // a wrong password gets the server's message and no user
        login(a, "13800000001", "abc999999", true);
        TestUtil.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(ObdeVikApplication.getInstance().getUser_2());

        // typing "@" completes the company mail domain
        a.cetInputUsername.setText("zhangsan");
        a.cetInputUsername.getText().append("@");
        assertEquals("zhangsan@company.example", a.cetInputUsername.getText().toString());
    }
}
