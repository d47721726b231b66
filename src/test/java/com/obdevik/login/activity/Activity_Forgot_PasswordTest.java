/*
 * Drives the forgot-password screen under Robolectric against the in-process backend. The first
 * test covers requesting a code and the button's 60-second countdown, rejects mismatched passwords
 * and a wrong code, and then signs in with the new password. The second test checks how the
 * account field handles '@'. Clicks must be enabled and the backend running before any activity is
 * built, which the @Before method ensures.
 */
package com.obdevik.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.obdevik.ObdeVikApplication;
import com.obdevik.TestUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class Activity_Forgot_PasswordTest {

    /**
     * Runs before each test, because both the code request and the submit go to the backend.
     */
    @Before
    public void server() {
        TestUtil.clicksOn();
        BackendServer.ensureStarted();
    }

    /**
     * Fills in the code, new password and confirmation, taps submit and drains the main looper,
     * then returns the latest toast, or null if none appeared since the reset. Only checks that
     * run on the device show up here; replies from the server arrive later, so callers that reach
     * the server wait instead.
     */
    private static String submit(Activity_Forgot_Password a, String code, String p1, String p2) {
        ShadowToast.reset();
        a.petInputVerificationCode.setText(code);
        a.petInputSetting.setText(p1);
        a.petInputSettingPassB.setText(p2);
        a.tvSubmit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void codeCountdownNewPasswordThenLoginWithIt() {
        Activity_Forgot_Password a = Robolectric.buildActivity(Activity_Forgot_Password.class).setup().get();
        a.verifyCodeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());

        a.petInputVerificationNumber.setText("13800000003");
        a.verifyCodeButton.performClick();
        // The button disables only once the code request succeeds, so waiting for it to disable is
        // the sign that the backend answered.
        TestUtil.waitFor(() -> !a.verifyCodeButton.isEnabled());
        assertEquals("验证码获取成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.verifyCodeButton.getText().toString().startsWith("60s"));
        // Advancing the fake clock 61 s, one past the 60 s shown, lets the countdown end and
        // restores the button's label and enabled state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(a.verifyCodeButton.isEnabled());
        assertEquals("获取验证码", a.verifyCodeButton.getText().toString());

        // The backend keeps the last code it issued per account, so the test can type the real
        // one.
        String code = BackendServer.lastCode("13800000003");
        assertEquals("新密码与确认密码不一致", submit(a, code, "newpass123", "newpass124"));
        // Picks a code that cannot match the issued one: 111111 if the issued code is 000000,
        // otherwise 000000.
        submit(a, "000000".equals(code) ? "111111" : "000000", "newpass123", "newpass123");
        // The wrong-code message comes back from the server, so it is awaited rather than read
        // right after submit.
        TestUtil.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // Success shows a dialog, not a toast, and tapping its confirm button finishes the screen.
        submit(a, code, "newpass123", "newpass123");
        TestUtil.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && TestUtil.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "密码设置成功") != null);
        Dialog done = ShadowDialog.getLatestDialog();
        TestUtil.findText(done.getWindow().getDecorView(), "确定").performClick();
        assertTrue(a.isFinishing());

        // Logging in with the new password proves the backend stored it; 1003 is the id the
        // backend returns for this phone number.
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        login.cetInputUsername.setText("13800000003");
        login.cetInputPass.setText("newpass123");
        login.checkBoxYonghu.setChecked(true);
        login.btnLogin.performClick();
        TestUtil.waitFor(() -> ObdeVikApplication.getInstance().getUser_2() != null);
        assertEquals("1003", ObdeVikApplication.getInstance().getUser_2().getId());
    }

    @Test
    public void pastedEmailStaysAndTypedAtIsCompleted() {
        Activity_Forgot_Password a = Robolectric.buildActivity(Activity_Forgot_Password.class).setup().get();
        a.petInputVerificationNumber.setText("wangwu");
        // Appending '@' to a bare name completes a mail domain, while a full address set in one go
        // is kept as typed and can still request a code.
        a.petInputVerificationNumber.append("@");
        assertEquals("wangwu@mail.example", a.petInputVerificationNumber.getText().toString());

        a.petInputVerificationNumber.setText("wangwu@company.example");
        assertEquals("wangwu@company.example", a.petInputVerificationNumber.getText().toString());
        a.verifyCodeButton.performClick();
        TestUtil.waitFor(() -> !a.verifyCodeButton.isEnabled());
        assertEquals("验证码获取成功", ShadowToast.getTextOfLatestToast());
    }
}
