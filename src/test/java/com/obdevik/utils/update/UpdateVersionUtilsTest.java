package com.obdevik.utils.update;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateVersionUtilsTest {

    @Test
    public void manualCheckFromMyCenterSaysLatest() {
        TestUtil.clicksOn();
        BackendServer.ensureStarted();
        ObdeVikApplication.getInstance().setUser(new Gson().fromJson(
                "{\"id\":\"1001\",\"name\":\"张三\",\"user_phone\":\"13800000001\"}", UserBean.class));
        ObdeVikApplication.getInstance().initHttp();
        Activity_MyCenter center = Robolectric.buildActivity(Activity_MyCenter.class).setup().get();
        ShadowToast.reset();
        center.findViewById(R.id.tv_check_version).performClick();
        TestUtil.waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void versionsCompareByNumberPerPart() {
        assertTrue(UpdateVersionUtils.shouldUpdate("1.0.0", "1.0.0"));
        assertTrue(UpdateVersionUtils.shouldUpdate("1.0", "1.0.0"));
        assertTrue(UpdateVersionUtils.shouldUpdate("1.2.0", "1.10.0"));
        assertFalse(UpdateVersionUtils.shouldUpdate("1.10.0", "1.9.9"));
        assertFalse(UpdateVersionUtils.shouldUpdate("1.0.0.1", "1.0.0"));
    }
}
