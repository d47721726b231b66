/*
 * Checks the audio and video call setup that MainActivity installs into CallKitUI when it is
 * created. The options must carry the app key and the current IM account, and the contact selector
 * must open the team invite picker through TransHelperActivity. Robolectric does not chain these
 * screens, so the test builds each activity from the Intent the previous one started and hands
 * results back by hand. The selector's callback appends to results, which is checked once the
 * picker's choice has come back.
 */
package com.obdevik.mian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.netease.nim.demo.DemoCache;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.yunxin.nertc.ui.CallKitUI;
import com.netease.yunxin.nertc.ui.CallKitUIOptions;
import com.netease.yunxin.nertc.ui.base.ResultInfo;
import com.netease.yunxin.nertc.ui.base.TransHelperActivity;
import com.obdevik.TestUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** The home screen sets up audio/video calls and their invite picker (job 113). */
@RunWith(RobolectricTestRunner.class)
public class MainActivity_CallKitTest {
    @After
    public void tearDown() {
        MianTestSupport.closeAll();
        // DemoCache's account is static, so it is cleared to keep this test's account out of later
        // tests.
        DemoCache.setAccount(null);
    }

    @Test
    public void job113_callKitInvitesUpToEightFromTheTeam() {
        MianTestSupport.signIn();
        // Set before MainActivity opens, because the options read below report this account as
        // currentUserAccId.
        DemoCache.setAccount("zhang");
        HashMap<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, "通话群");
        // Creates a four-member team that includes the current account zhang.
        NIMClient.getService(TeamService.class).createTeam(fields, TeamTypeEnum.Advanced, "", Arrays.asList("zhang", "li", "wang", "zhao"));
        String teamId = NIMClient.getService(TeamService.class).queryTeamListBlock().get(0).getId();
        MainActivity main = MianTestSupport.open(MainActivity.class, null);
        CallKitUIOptions options = CallKitUI.getOptions();
        assertEquals("stub-app-key", options.rtcAppKey);
        assertEquals("zhang", options.currentUserAccId);

        List<ResultInfo<List<String>>> results = new ArrayList<>();
        // Asks to invite from the team while li is already in the call; the callback later
        // receives the final choice.
        options.contactSelector.select(main, teamId, Collections.singletonList("li"), results::add);
        Intent helper = shadowOf(main).getNextStartedActivity();
        assertEquals(TransHelperActivity.class.getName(), helper.getComponent().getClassName());
        TransHelperActivity trans = Robolectric.buildActivity(TransHelperActivity.class, helper).setup().get();
        ShadowActivity.IntentForResult request = shadowOf(trans).getNextStartedActivityForResult();
        ContactSelectActivity picker = Robolectric.buildActivity(ContactSelectActivity.class, request.intent).setup().get();
        View root = picker.getWindow().getDecorView();
        // The picker title carries the count 7, the caller zhang is not listed, and li, already in
        // the call, cannot be picked.
        TestUtil.text(root, "邀请成员 (7)");
        assertNull(TestUtil.findText(root, "zhang"));
        assertFalse(TestUtil.text(root, "li").isEnabled());
        ((CheckBox) TestUtil.text(root, "wang")).setChecked(true);
        MianTestSupport.click(TestUtil.text(root, "确定"));
        // Checking wang and confirming sets the picker's result, which is handed to
        // TransHelperActivity. That activity passes it on to the callback as a success holding
        // only the newly picked account.
        shadowOf(trans).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(results.get(0).getSuccess());
        assertEquals(Collections.singletonList("wang"), results.get(0).getValue());
    }
}
