/*
 * Changes the signed-in user's own password. The screen shows the stored phone, requests a code
 * for it, rejects a too-short password on the device, and then submits a valid one and closes. The
 * backend login endpoint then confirms that the new password works. A second user with no phone
 * sees the email instead and can still request a code.
 */
package com.obdevik.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.obdevik.ObdeVikApplication;
import com.obdevik.TestUtil;
import com.obdevik.login.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class Activity_Reset_PasswordTest {

    @Test
    public void changeOwnPasswordWithCode() {
        TestUtil.clicksOn();
        BackendServer.ensureStarted();
        ObdeVikApplication.getInstance().setUser(new Gson().fromJson(
                "{\"id\":\"1004\",\"user_phone\":\"13800000004\",\"email\":\"zhaoliu@company.example\"}", UserBean.class));
        ObdeVikApplication.getInstance().initHttp();
        Activity_Reset_Password a = Robolectric.buildActivity(Activity_Reset_Password.class).setup().get();
        assertEquals("13800000004", a.tvLocalPhoneNumbe.getText().toString());

        // Nothing is typed into an account field; the code goes to the account shown on screen.
        a.verifyCodeButton.performClick();
        TestUtil.waitFor(() -> !a.verifyCodeButton.isEnabled());
        a.petInputVerificationCode.setText(BackendServer.lastCode("13800000004"));
        a.petInputSetting.setText("abc12");
        a.petInputSettingPassB.setText("abc12");
        a.tvSubmit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This message has no trailing '!', unlike the login screen's, so the exact comparison
        // only passes for this screen's wording.
        assertEquals("密码格式错误(密码为6-18位，由字母、数字组成。区分字母大小写)", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        a.petInputSetting.setText("changed123");
        a.petInputSettingPassB.setText("changed123");
        a.tvSubmit.performClick();
        // The change needs a server round trip, so the test waits for the screen to finish.
        TestUtil.waitFor(a::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Asks the backend directly; a status_code of 200 in its reply means it accepts the new
        // password.
        assertTrue(BackendServer.get("/api/login?username=13800000004&password=changed123").contains("\"status_code\":200"));

        // a user with no phone but an email gets the code at the email
        ObdeVikApplication.getInstance().setUser(new Gson().fromJson("{\"id\":\"1003\",\"email\":\"wangwu@company.example\"}", UserBean.class));
        Activity_Reset_Password b = Robolectric.buildActivity(Activity_Reset_Password.class).setup().get();
        assertEquals("wangwu@company.example", b.tvLocalPhoneNumbe.getText().toString());
        b.verifyCodeButton.performClick();
        TestUtil.waitFor(() -> !b.verifyCodeButton.isEnabled());
    }
}
