/*
 * Exercises Activity_Select_People, the contact picker whose mode is chosen by the comefrom extra:
 * alignment invitation, member invitation, replacing a person, subscribing from search, and adding
 * people. Tests wait until the label list has loaded, open a department, tick rows and confirm.
 * They then read the result code, the to_org_uids string and the serialized List from the result
 * intent. The yunxin and yunxin_team extras switch confirming to creating a new IM team or adding
 * to an existing one. Each test signs in first and closes every opened screen afterwards.
 */
package com.obdevik.mian.activity;

import static com.obdevik.mian.activity.MianTestSupport.click;
import static com.obdevik.mian.activity.MianTestSupport.dialogView;
import static com.obdevik.mian.activity.MianTestSupport.open;
import static com.obdevik.TestUtil.row;
import static com.obdevik.TestUtil.text;
import static com.obdevik.mian.activity.MianTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.obdevik.ObdeVikApplication;
import com.obdevik.R;
import com.obdevik.TestUtil;
import com.obdevik.login.bean.UserBean;
import com.obdevik.okr.bean.BeanOKREstablish;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.yunxin.base.crypto.MD5;
import com.lzy.okgo.cache.CacheManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import backend.BackendServer;

/** The shared people picker (jobs 40, 41) and its checks. */
@RunWith(RobolectricTestRunner.class)
public class Activity_Select_PeopleTest {

    @Before
    public void setUp() {
        MianTestSupport.signIn();
    }

    /**
     * Closes every screen opened through MianTestSupport, so no picker outlives its test.
     */
    @After
    public void tearDown() {
        MianTestSupport.closeAll();
    }

    /**
     * Always sets comefrom and merges any further extras on top. Returns only once the label list
     * holds exactly one item, the sign that the contacts have loaded.
     */
    private static Activity_Select_People picker(String comefrom, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Select_People.class).putExtra("comefrom", comefrom);
        if (extras != null) {
            intent.putExtras(extras);
        }
        Activity_Select_People picker = open(Activity_Select_People.class, intent);
        TestUtil.waitFor(() -> ((RecyclerView) picker.findViewById(R.id.rvLabel)).getAdapter().getItemCount() == 1);
        return picker;
    }

    private static RecyclerView book(Activity_Select_People picker) {
        return picker.findViewById(R.id.rvBook);
    }

    /** The list row that holds the text. */
    private static View rowOf(Activity_Select_People picker, String name) {
        RecyclerView book = book(picker);
        TestUtil.waitFor(() -> TestUtil.findText(book, name) != null);
        View v = text(book, name);
        // Climbs from the text view to the list's direct child, which is the row; the row's check
        // boxes are found from there.
        while (v.getParent() != book) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Ticks each named person's box in turn, waiting for each row to appear.
     */
    private static void tick(Activity_Select_People picker, String... names) {
        for (String name : names) {
            click(rowOf(picker, name).findViewById(R.id.checkBox2));
        }
    }

    private static void search(Activity_Select_People picker, String text) {
        ((EditText) picker.findViewById(R.id.text_search)).setText(text);
        // Gives the search box 600 ms of fake time to act on the typed text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        TestUtil.waitFor(() -> true);
    }

    @Test
    public void job40_alignInvitationReturnsPickedUids() {
        Activity_Select_People picker = picker("对齐邀请", null);
        // Clicking a department row opens its members, and ticking two of them gives a count of 2.
        click(rowOf(picker, "研发部"));
        tick(picker, "李四", "王五");
        assertEquals("已选择:2人", ((android.widget.TextView) picker.findViewById(R.id.tv_selected_number)).getText().toString());
        click(picker.findViewById(R.id.tv_determine));
        // Alignment invitation returns code 2134 with the two ids joined by a comma in tick order,
        // e.g. "1002,1003".
        assertEquals(2134, shadowOf(picker).getResultCode());
        assertEquals("1002,1003", shadowOf(picker).getResultIntent().getStringExtra("to_org_uids"));
        assertEquals(2, ((List<?>) shadowOf(picker).getResultIntent().getSerializableExtra("List")).size());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void job40_sheetConfirmCarriesTheAccounts() {
        Activity_Select_People picker = picker("邀请成员", null);
        // The department box ticks all three members at once. The sheet opened from the count
        // label removes one, and the sheet's own confirm returns the other two.
        click(rowOf(picker, "研发部").findViewById(R.id.checkBox_bumen));
        click(picker.findViewById(R.id.tv_selected_number));
        click(dialogView().findViewById(R.id.tv_remove));
        click(dialogView().findViewById(R.id.tv_determine));
        List<BeanOKREstablish.ObjectivesBean.InvitedUsersBean> picked = (List<BeanOKREstablish.ObjectivesBean.InvitedUsersBean>) shadowOf(picker).getResultIntent().getSerializableExtra("List");
        assertEquals(2, picked.size());
        for (BeanOKREstablish.ObjectivesBean.InvitedUsersBean one : picked) {
            // Each returned accid is the MD5 of the fixed prefix followed by the org_uid, the same
            // form the IM team checks below use.
            assertEquals(MD5.md5("ezsvs" + one.getOrg_uid()), one.getAccid());
        }
    }

    @Test
    public void job40_replacePersonReturnsTheChosenOne() {
        // The beitihuanren extra names the person being replaced. The dialog quotes both names,
        // and confirming returns code 3214 with just the chosen id.
        Activity_Select_People picker = picker("替换人员", new Intent().putExtra("beitihuanren", "赵六"));
        search(picker, "王五");
        click(rowOf(picker, "王五"));
        text(dialogView(), "确定将赵六替换成王五？");
        click(dialogView().findViewById(R.id.tv_dialog_right));
        assertEquals(3214, shadowOf(picker).getResultCode());
        assertEquals("1003", shadowOf(picker).getResultIntent().getStringExtra("to_org_uids"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void job40_searchModeSubscribesToAColleague() {
        Activity_Select_People picker = picker("搜索", null);
        // Searching by a romanised name also finds the person; once confirmed, the subscription
        // appears in the backend's list for user 1001.
        search(picker, "lisi");
        click(rowOf(picker, "李四"));
        text(dialogView(), "确定订阅李四？");
        click(dialogView().findViewById(R.id.tv_dialog_right));
        TestUtil.waitFor(picker::isFinishing);
        assertTrue(BackendServer.get("/api/okr/subscribe/users?org_uid=1001").contains("李四"));
    }

    @Test
    public void pickerChecks() {
        Activity_Select_People picker = picker("邀请成员", null);
        // Confirming with nobody picked gives a toast instead of a result.
        click(picker.findViewById(R.id.tv_determine));
        assertEquals("请选择人员", toast());
        click(rowOf(picker, "总经办"));
        // The signed-in user's own row is refused.
        click(rowOf(picker, "张三"));
        assertEquals("不可选择自己", toast());
        // Back leaves the opened department, so the department row is at the top level again.
        picker.onBackPressed();
        View department = rowOf(picker, "研发部");
        click(department.findViewById(R.id.checkBox_bumen));
        assertEquals("已选择:3人", ((android.widget.TextView) picker.findViewById(R.id.tv_selected_number)).getText().toString());
        // After a department is fully ticked, opening it is refused.
        click(department);
        assertEquals("部门全选后不可选择下一级", toast());
        EditText box = picker.findViewById(R.id.text_search);
        // Submitting an empty search from the keyboard is refused.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不可为空", toast());
    }

    @Test
    public void job41_createImTeamFromPicker() {
        // An empty yunxin list makes confirming ask for a team name; the new team holds the
        // signed-in user and both picks as MD5-derived accids.
        Activity_Select_People picker = picker("邀请成员", new Intent().putExtra("yunxin", new ArrayList<String>()));
        click(rowOf(picker, "研发部"));
        tick(picker, "李四", "王五");
        click(picker.findViewById(R.id.tv_determine));
        ((EditText) dialogView().findViewById(R.id.et_dialog_input)).setText("研发群");
        click(dialogView().findViewById(R.id.tv_dialog_right));
        List<Team> teams = NIMClient.getService(TeamService.class).queryTeamListBlock();
        assertEquals("研发群", teams.get(0).getName());
        assertTrue(teams.get(0).getMembers().containsAll(Arrays.asList(MD5.md5("ezsvs1001"), MD5.md5("ezsvs1002"), MD5.md5("ezsvs1003"))));
    }

    @Test
    public void job41_addMembersToImTeamFromPicker() {
        HashMap<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, "项目群");
        // The team is created beforehand with one member, whose accid is passed in
        // yunxin_team_list.
        NIMClient.getService(TeamService.class).createTeam(fields, TeamTypeEnum.Advanced, "", Arrays.asList(MD5.md5("ezsvs1003")));
        Team team = NIMClient.getService(TeamService.class).queryTeamListBlock().get(0);
        Activity_Select_People picker = picker("邀请成员", new Intent().putExtra("yunxin_team", team.getId())
                .putExtra("yunxin_team_list", new ArrayList<>(team.getMembers())));
        click(rowOf(picker, "研发部"));
        // A person already in the team gets an invisible check box and cannot be ticked again.
        assertEquals(View.INVISIBLE, rowOf(picker, "王五").findViewById(R.id.checkBox2).getVisibility());
        tick(picker, "李四");
        click(picker.findViewById(R.id.tv_determine));
        TestUtil.waitFor(() -> "添加群成员成功".equals(toast()));
        // After the add, the team's member list includes the person who was just ticked.
        assertTrue(team.getMembers().contains(MD5.md5("ezsvs1002")));
    }

    @Test
    public void sheetConfirmCreatingATeamWaitsForItsName() {
        // Confirming from the sheet while a team is still to be created leaves the picker open
        // until a name is entered and confirmed.
        Activity_Select_People picker = picker("邀请成员", new Intent().putExtra("yunxin", new ArrayList<String>()));
        click(rowOf(picker, "研发部"));
        tick(picker, "李四", "王五");
        click(picker.findViewById(R.id.tv_selected_number));
        click(dialogView().findViewById(R.id.tv_determine));
        assertFalse(picker.isFinishing());
        ((EditText) dialogView().findViewById(R.id.et_dialog_input)).setText("研发群");
        click(dialogView().findViewById(R.id.tv_dialog_right));
        assertEquals("研发群", NIMClient.getService(TeamService.class).queryTeamListBlock().get(0).getName());
    }

    @Test
    public void searchTakesRegexCharactersLiterally() {
        // "(" must be matched as plain text; the list then shows a line holding the query in
        // quotes.
        Activity_Select_People picker = picker("邀请成员", null);
        search(picker, "(");
        text(book(picker), "\"(\"");
    }

    @Test
    public void preselectedIdMarksOnlyThatPerson() {
        // A preselected person with org_uid 11003 must not tick the person whose id, 1003, is its
        // suffix, so ticking one more person shows a count of 1.
        BeanOKREstablish.ObjectivesBean.InvitedUsersBean old = new BeanOKREstablish.ObjectivesBean.InvitedUsersBean();
        old.setOrg_uid("11003");
        old.setName("前同事");
        Activity_Select_People picker = picker("添加人员", new Intent().putExtra("LIST", new ArrayList<>(Arrays.asList(old))));
        click(rowOf(picker, "研发部"));
        assertFalse(((CheckBox) rowOf(picker, "王五").findViewById(R.id.checkBox2)).isChecked());
        tick(picker, "李四");
        assertEquals("已选择:1人", ((android.widget.TextView) picker.findViewById(R.id.tv_selected_number)).getText().toString());
    }

    @Test
    public void searchBeforeContactsArriveDoesNothing() {
        // Only create runs, so the contacts never load, and a search at that point must return
        // without failing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Select_People.class).putExtra("comefrom", "邀请成员");
        ActivityController<Activity_Select_People> c = Robolectric.buildActivity(Activity_Select_People.class, intent).create();
        EditText box = c.get().findViewById(R.id.text_search);
        box.setText("zs");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        c.destroy();
    }

    @Test
    public void failedContactsLoadStopsTheSpinner() {
        // Signs in as id 9999, which the backend refuses. The failed load must still stop the
        // refresh spinner and show the session-expired toast.
        ObdeVikApplication.getInstance().setUser(new Gson().fromJson("{\"id\":\"9999\",\"user_phone\":\"1\"}", UserBean.class));
        ObdeVikApplication.getInstance().initHttp();
        CacheManager.INSTANCE.clear();      // no kept reply of an earlier load
        try {
            Activity_Select_People picker = open(Activity_Select_People.class,
                    new Intent(RuntimeEnvironment.getApplication(), Activity_Select_People.class).putExtra("comefrom", "邀请成员"));
            TestUtil.waitFor(() -> !((SwipeRefreshLayout) picker.findViewById(R.id.swipe_content)).isRefreshing());
            assertEquals("登录已失效，请重新登录", toast());
        } finally {
            CacheManager.INSTANCE.clear();      // the refused reply is kept like any other
        }
    }
}
