/*
 * Drives the home screen's fourth tab under Robolectric against the seeded backend, checking which
 * modules each section lists and which screen each module opens. Every test starts from a fresh
 * sign-in and ends with every opened screen destroyed, both through MianTestSupport. workTab is
 * the shared entry point: it opens MainActivity, dismisses the dialog shown on entry, switches
 * tabs and waits for both sections to load. module then taps one entry and returns the Intent that
 * tap started.
 */
package com.obdevik.mian.activity;

import static com.obdevik.mian.activity.MianTestSupport.click;
import static com.obdevik.mian.activity.MianTestSupport.next;
import static com.obdevik.mian.activity.MianTestSupport.open;
import static com.obdevik.mian.activity.MianTestSupport.target;
import static com.obdevik.TestUtil.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.obdevik.ObdeVikApplication;
import com.obdevik.R;
import com.obdevik.TestUtil;
import com.obdevik.arcfacedemo.activity.Activity_Kaoqin_Daka;
import com.obdevik.cloud.activity.Activity_Cloud_Home;
import com.obdevik.invoice.activity.Activity_Invoice_Folder;
import com.obdevik.login.bean.UserBean;
import com.obdevik.mian.presenter.Presenter_Fragment_Word_Impl;
import com.obdevik.okr.activity.Activity_OKR_Home;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The work tab (jobs 42-44). */
@RunWith(RobolectricTestRunner.class)
public class Fragment_WordTest {

    @Before
    public void setUp() {
        // Resets the backend and IM state and signs in the seed user, so each test's module lists
        // come from the same seed.
        MianTestSupport.signIn();
    }

    @After
    public void tearDown() {
        MianTestSupport.closeAll();
    }

    private static MainActivity workTab() {
        MainActivity main = open(MainActivity.class, null);
        // The entry dialog has to be dismissed before the tab button is tapped, so the wait first
        // lets it appear.
        TestUtil.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        click(main.findViewById(R.id.rb4));
        LinearLayout sections = main.findViewById(R.id.ll_type_container);
        // The sections fill in only after the module request answers, so the lookups below would
        // race that reply without this wait for two sections and an OKR label.
        TestUtil.waitFor(() -> sections.getChildCount() == 2 && TestUtil.findText(sections, "OKR") != null);
        return main;
    }

    /** Taps a module by its title and returns the screen it opens. */
    private static Intent module(MainActivity main, String title) {
        // text finds only the title label, so climbing parents to the direct child of the
        // RecyclerView makes the click land on the whole row item.
        View v = text(main.findViewById(R.id.ll_type_container), title);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        click(v);
        // next waits for and consumes the started Intent, so repeated calls on the same
        // MainActivity each return only their own tap's Intent.
        return next(main);
    }

    @Test
    public void job42_modulesBySection() {
        MainActivity main = workTab();
        LinearLayout sections = main.findViewById(R.id.ll_type_container);
        // text serves as a presence check here: the first section must hold the cloud-disk module
        // and the second the approval module.
        text(sections.getChildAt(0), "常用应用");
        text(sections.getChildAt(0), "云盘");
        text(sections.getChildAt(1), "办公应用");
        text(sections.getChildAt(1), "OA审批");
    }

    @Test
    public void job42_oneUserNeverSeesTheCloudDisk() {
        // Replaces the seed user with an account that has only this id and a phone, then re-runs
        // initHttp so later requests go out as that account.
        ObdeVikApplication.getInstance().setUser(new Gson().fromJson("{\"id\":\"9142305782080817903\",\"user_phone\":\"1\"}", UserBean.class));
        ObdeVikApplication.getInstance().initHttp();
        MainActivity main = workTab();
        LinearLayout sections = main.findViewById(R.id.ll_type_container);
        // For this account the cloud disk must be missing while other modules, such as OKR, still
        // load.
        assertNull(TestUtil.findText(sections, "云盘"));
        text(sections, "OKR");
    }

    @Test
    public void job43_nativeModulesOpenTheirScreens() {
        MainActivity main = workTab();
        // The punch-in and overtime entries open the same screen and differ only by the laizi
        // extra checked below.
        assertEquals(Activity_OKR_Home.class.getName(), target(module(main, "OKR")));
        assertEquals(Activity_Kaoqin_Daka.class.getName(), target(module(main, "打卡")));
        Intent overtime = module(main, "加班签到");
        assertEquals(Activity_Kaoqin_Daka.class.getName(), target(overtime));
        assertEquals("加班签到", overtime.getStringExtra("laizi"));
        assertEquals(Activity_Invoice_Folder.class.getName(), target(module(main, "发票夹")));
        assertEquals(Activity_Cloud_Home.class.getName(), target(module(main, "云盘")));
    }

    @Test
    public void job44_webModuleOpensItsPage() {
        MainActivity main = workTab();
        // Web modules go through WebActivity, which receives the module title and a url ending in
        // that module's page path.
        Intent page = module(main, "OA审批");
        assertEquals(WebActivity.class.getName(), target(page));
        assertEquals("OA审批", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("/page/approval"));
    }

    @Test
    public void job44_webModuleOpensWithNoSignedInUser() {
        MainActivity main = workTab();
        // The user is cleared after the tab has loaded, so the tap must still start WebActivity
        // even though no user is signed in.
        ObdeVikApplication.getInstance().setUser(null);
        assertEquals(WebActivity.class.getName(), target(module(main, "OA审批")));
    }

    /** A refused modules reply (the signed-in account is gone) after the tab is gone reaches no view. */
    @Test
    public void job42_refusedModulesAfterTheTabIsGone() {
        // This id is refused by the backend, and the presenter has no view attached and no
        // fragment behind it; waiting until OkGo has no running calls makes sure that reply is
        // handled before the test ends.
        ObdeVikApplication.getInstance().setUser(new Gson().fromJson("{\"id\":\"9999\"}", UserBean.class));
        ObdeVikApplication.getInstance().initHttp();
        new Presenter_Fragment_Word_Impl().getWorkModules();
        TestUtil.waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
    }
}
