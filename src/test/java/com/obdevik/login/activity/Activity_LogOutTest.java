/*
 * Follows the account-deletion path from the my-center screen. With a user stored and HTTP set up,
 * the logout row shows a confirmation dialog, and confirming starts Activity_LogOut. That page's
 * close button then finishes it.
 */
package com.obdevik.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obdevik.ObdeVikApplication;
import com.obdevik.R;
import com.obdevik.TestUtil;
import com.obdevik.login.bean.UserBean;
import com.obdevik.mian.activity.Activity_MyCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class Activity_LogOutTest {

    /**
     * Depth-first search for the first TextView whose whole text equals the given string,
     * returning null if none matches. Matching the whole text keeps the button labelled 确认 apart
     * from the question text, which begins with the same characters.
     */
    private static View exact(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        // The instanceof check in the loop condition makes leaf views skip the loop and fall
        // through to null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = exact(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void myCenterConfirmOpensDeletionPageWhichCloses() {
        TestUtil.clicksOn();
        BackendServer.ensureStarted();
        ObdeVikApplication.getInstance().setUser(new Gson().fromJson(
                "{\"id\":\"1001\",\"name\":\"张三\",\"user_phone\":\"13800000001\"}", UserBean.class));
        ObdeVikApplication.getInstance().initHttp();
        Activity_MyCenter center = Robolectric.buildActivity(Activity_MyCenter.class).setup().get();
        center.findViewById(R.id.tv_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(TestUtil.findText(confirm.getWindow().getDecorView(), "确认注销账号吗？"));
        // Confirming does not delete anything here; it only starts the deletion page.
        exact(confirm.getWindow().getDecorView(), "确认").performClick();
        Intent next = shadowOf(center).getNextStartedActivity();
        assertEquals(Activity_LogOut.class.getName(), next.getComponent().getClassName());

        // The page is built from the recorded intent, so it gets whatever extras my-center put
        // into it.
        Activity_LogOut page = Robolectric.buildActivity(Activity_LogOut.class, next).setup().get();
        page.findViewById(R.id.tv_guanbi).performClick();
        assertTrue(page.isFinishing());
    }
}
