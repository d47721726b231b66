/*
 * Covers each OKR job end to end through the real screens against the backend. Tests sign in seed
 * users by id and then check both the screens and the state the backend stored. A shared home
 * field is set by myObjectives, and deeper screens are reached through editorOfFirst, nextLevel,
 * invitations and subscribed, each of which waits for the data it needs. Picker screens are never
 * run: their results are fed back with receiveResult. Server changes are confirmed with direct API
 * reads such as mine.
 */
package com.obdevik.okr.activity;

import static com.obdevik.okr.activity.OKRTestSupport.*;
import static com.obdevik.TestUtil.fragment;
import static com.obdevik.TestUtil.row;
import static com.obdevik.TestUtil.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obdevik.R;
import com.obdevik.TestUtil;
import com.obdevik.mian.activity.Activity_Select_People;
import com.obdevik.mian.activity.WebActivity;
import com.obdevik.mian.activity.WebOKRActivity;
import com.google.gson.Gson;
import com.obdevik.okr.bean.BeanOKREstablish;
import com.obdevik.okr.bean.OKR_Subscribe_Bean;
import com.obdevik.okr.presenter.Presenter_Object_Editor_Impl;
import com.welveto.json.MyLocalJsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** One test per OKR job (jobs.md 88-102), through the screens against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class OKR_JobsTest {

    /**
     * Set by myObjectives and read later in the same test; JUnit makes a new instance for each
     * test, so it never carries over between tests.
     */
    private Activity_OKR_Home home;

    /** OKR home for a signed-in seed user; the list of its first tab once loaded. */
    private RecyclerView myObjectives(String uid, int count) {
        home = home(uid);
        return myList(home, count);
    }

    private Activity_Object_Editor editorOfFirst(String uid) {
        // The user's one objective row opens the editor; waiting for key results makes sure they
        // are bound before the test reads or changes them.
        click(row(myObjectives(uid, 1), 0));
        Activity_Object_Editor editor = open(Activity_Object_Editor.class);
        RecyclerView krs = editor.findViewById(R.id.recycler_view);
        TestUtil.waitFor(() -> krs.getAdapter() != null && krs.getAdapter().getItemCount() > 0);
        return editor;
    }

    @Test
    public void job88_homeSwitchesTabsAndOpensTheTree() {
        myObjectives("1002", 1);
        fragment(home, Fragment_OKR_Subscribe.class);
        click(home.findViewById(R.id.rb2));
        // The second radio button moves the pager to page index 1.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.view_pager_work_order)).getCurrentItem());
        click(home.findViewById(R.id.tv_fenzhi));
        Intent web = next();
        assertEquals(WebOKRActivity.class.getName(), web.getComponent().getClassName());
        // The home's tree link has an empty obj_id and adds the user and the current year.
        assertTrue(web.getStringExtra("url").endsWith("objectiveTree?obj_id=&user_id=1002&year=" + year()));
    }

    @Test
    public void job89_myObjectivesOfTheChosenYear() {
        RecyclerView list = myObjectives("1002", 1);
        View row = row(list, 0);
        text(row, "按期交付三个项目");
        text(row, "KR1");
        text(row, "项目延期不超过一周");
        View tab = fragment(home, Fragment_OKR_Establish.class).getView();
        // User 1002 has no pending invites in the seed, so the align banner stays hidden.
        assertEquals(View.GONE, tab.findViewById(R.id.tv_align).getVisibility());

        click(tab.findViewById(R.id.tv_year));
        PopupWindow years = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Next year holds no objectives in the seed, so choosing it must empty the list.
        String nextYear = String.valueOf(Integer.parseInt(year()) + 1);
        clickRow(years.getContentView(), nextYear);
        assertEquals(nextYear + "年度", ((TextView) tab.findViewById(R.id.tv_year)).getText().toString());
        TestUtil.waitFor(() -> shown(list, "暂无数据"));
    }

    @Test
    public void job90_pendingInvitesOpenTheAlignedCreate() {
        myObjectives("1003", 0);
        TextView banner = fragment(home, Fragment_OKR_Establish.class).getView().findViewById(R.id.tv_align);
        TestUtil.waitFor(() -> banner.getVisibility() == View.VISIBLE);
        // User 1003 starts with one pending invite, and the banner shows that count.
        assertEquals("待我对齐：1条", banner.getText().toString());
        click(banner);
        Activity_OKR_List invites = open(Activity_OKR_List.class);
        assertEquals("OKR", ((TextView) invites.findViewById(R.id.tv_title)).getText().toString());
        View row = row(invites.findViewById(R.id.recycler_view), 0);
        text(row, "全年营收增长30%");
        text(row, "张三");
        text(row, year() + "年度");
        click(row);
        Activity_Object_Created created = open(Activity_Object_Created.class);
        // When opened from an invite, the create screen shows the inviting objective in its
        // tv_year view.
        assertEquals("全年营收增长30%", ((TextView) created.findViewById(R.id.tv_year)).getText().toString());
    }

    @Test
    public void job91_createAnObjectiveAlignedToAnInvite() {
        myObjectives("1003", 0);
        TextView banner = fragment(home, Fragment_OKR_Establish.class).getView().findViewById(R.id.tv_align);
        TestUtil.waitFor(() -> banner.getVisibility() == View.VISIBLE);
        // The floating add button opens a blank create screen; the alignment target is then picked
        // from the dialog of invites.
        click(fragment(home, Fragment_OKR_Establish.class).getView().findViewById(R.id.fab));
        Activity_Object_Created created = open(Activity_Object_Created.class);
        View kr = row(created.findViewById(R.id.recycler_view), 0);

        click(created.findViewById(R.id.rl_year));
        TestUtil.waitFor(() -> shown(dialogView(), "全年营收增长30%"));
        clickRow(dialogView(), "全年营收增长30%");
        assertEquals("全年营收增长30%", ((TextView) created.findViewById(R.id.tv_year)).getText().toString());
        ((EditText) created.findViewById(R.id.et_O)).setText("支撑全年营收增长");
        EditText krText = kr.findViewById(R.id.et_KR);
        // Focus is taken before typing, as the type helper does, to match how a user enters the
        // key result.
        krText.requestFocus();
        krText.setText("签下两家大客户");
        click(created.findViewById(R.id.btn_push));

        TestUtil.waitFor(created::isFinishing);
        assertEquals("创建成功", toast());
        String now = mine("1003");
        // The stored objective carries "pid":1, tying it to the objective it was aligned to, and
        // the invite disappears from 1003's pending list.
        assertTrue(now.contains("支撑全年营收增长") && now.contains("签下两家大客户") && now.contains("\"pid\":1"));
        assertFalse(api("okr/aligment/toAlign?org_uid=1003").contains("全年营收增长30%"));
    }

    /** The people picker's answer: these colleagues, by org_uid. */
    private static Intent picked(String... uids) {
        // Builds the List extra the picker returns, with each person's name set to their uid.
        ArrayList<BeanOKREstablish.ObjectivesBean.InvitedUsersBean> people = new ArrayList<>();
        for (String uid : uids) {
            BeanOKREstablish.ObjectivesBean.InvitedUsersBean u = new BeanOKREstablish.ObjectivesBean.InvitedUsersBean();
            u.setOrg_uid(uid);
            u.setName(uid);
            people.add(u);
        }
        return new Intent().putExtra("List", people);
    }

    @Test
    public void job91_customVisibilityKeepsEveryPickedPerson() {
        signIn("1003");
        Activity_Object_Created created = Robolectric.buildActivity(Activity_Object_Created.class, createIntent()).setup().get();
        RecyclerView krs = created.findViewById(R.id.recycler_view);
        // Reading row 0 first makes sure the key-result list has its first row before the steps
        // below fill it.
        row(krs, 0);
        click(created.findViewById(R.id.rl_year));
        TestUtil.waitFor(() -> shown(dialogView(), "全年营收增长30%"));
        clickRow(dialogView(), "全年营收增长30%");
        ((EditText) created.findViewById(R.id.et_O)).setText("支撑全年营收增长");
        ((EditText) created.findViewById(R.id.et_intro)).setText("营收");
        click(created.findViewById(R.id.rl_permission));
        click(button("自定义"));
        type(row(krs, 0).findViewById(R.id.et_KR), "签下两家大客户");
        type(row(krs, 0).findViewById(R.id.et_KR_intro), "客户");
        click(created.findViewById(R.id.rl_custom));
        // The picker is skipped: its result of four uids is delivered straight to the activity for
        // the intent it started.
        shadowOf(created).receiveResult(next(), Activity.RESULT_OK, picked("1001", "1002", "1004", "9142305782080817903"));
        click(created.findViewById(R.id.btn_push));

        TestUtil.waitFor(created::isFinishing);
        // Every picked uid must be stored, comma-joined and in pick order.
        assertTrue(mine("1003").contains("\"authorized_org_uids\":\"1001,1002,1004,9142305782080817903\""));
    }

    @Test
    public void job92_customVisibilityKeepsEveryPickedPerson() {
        Activity_Object_Editor editor = editorOfFirst("1002");
        click(editor.findViewById(R.id.rl_permission));
        click(button("自定义"));
        click(editor.findViewById(R.id.rl_custom));
        shadowOf(editor).receiveResult(next(), Activity.RESULT_OK, picked("1001", "1003", "1004", "9142305782080817903"));
        click(editor.findViewById(R.id.btn_push));
        TestUtil.waitFor(editor::isFinishing);
        String everyone = "\"authorized_org_uids\":\"1001,1003,1004,9142305782080817903\"";
        assertTrue(mine("1002").contains(everyone));

        // saved again as it loads, with its four people
        BeanOKREstablish saved = (BeanOKREstablish) new MyLocalJsonParser().json2Bean(mine("1002"), BeanOKREstablish.class).getData();
        // The objective is parsed from the server reply and passed as the OBJECTIVES extra, so the
        // second editor starts from stored data and not from the first editor's state.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Object_Editor.class)
                .putExtra(Activity_Object_Editor.OBJECTIVES, saved.getObjectives().get(0));
        Activity_Object_Editor again = Robolectric.buildActivity(Activity_Object_Editor.class, intent).setup().get();
        // The label ends with a count of four once the stored uids are loaded; saving unchanged
        // must then keep all four.
        TestUtil.waitFor(() -> ((TextView) again.findViewById(R.id.tv_add_list)).getText().toString().endsWith("等4人"));
        click(again.findViewById(R.id.btn_push));
        TestUtil.waitFor(again::isFinishing);
        assertTrue(mine("1002").contains(everyone));
    }

    @Test
    public void job92_editAnObjective() {
        Activity_Object_Editor editor = editorOfFirst("1002");
        EditText objective = editor.findViewById(R.id.et_O);
        assertEquals("按期交付三个项目", objective.getText().toString());
        // The seed objective starts with branch visibility, and after the edit the save must still
        // carry auth_type 2.
        assertEquals("分支可见", ((TextView) editor.findViewById(R.id.tv_permission)).getText().toString());
        objective.setText("按期交付四个项目");
        click(editor.findViewById(R.id.btn_push));

        TestUtil.waitFor(editor::isFinishing);
        String now = mine("1002");
        assertTrue(now.contains("按期交付四个项目") && now.contains("项目延期不超过一周"));
        assertTrue(now.contains("\"auth_type\":2"));
    }

    @Test
    public void job93_deleteAnObjectiveFromTheEditor() {
        Activity_Object_Editor editor = editorOfFirst("1002");
        // This button opens a confirm dialog for deleting the objective; confirming it deletes on
        // the server and closes the editor.
        click(editor.findViewById(R.id.btn_push_created));
        text(dialogView(), "删除该目标");
        click(button("确定"));
        TestUtil.waitFor(editor::isFinishing);
        assertFalse(mine("1002").contains("按期交付三个项目"));
    }

    @Test
    public void job94_deleteAKeyResult() {
        Activity_Object_Editor editor = editorOfFirst("1002");
        BeanOKREstablish.ObjectivesBean objective = (BeanOKREstablish.ObjectivesBean) editor.getIntent().getSerializableExtra("objective");
        // A second presenter attached to the editor calls the key-result delete directly, with the
        // first KR id and index 0; the editor's list must then empty.
        Presenter_Object_Editor_Impl presenter = new Presenter_Object_Editor_Impl();
        presenter.attachView(editor);
        presenter.postDelte("1002", String.valueOf(objective.getKr_list().get(0).getId()), 0);

        RecyclerView krs = editor.findViewById(R.id.recycler_view);
        TestUtil.waitFor(() -> krs.getAdapter().getItemCount() == 0);
        assertFalse(mine("1002").contains("项目延期不超过一周"));
    }

    @Test
    public void job95_parentObjective() {
        // tv_top on the row opens the level above 1002's objective.
        click(row(myObjectives("1002", 1), 0).findViewById(R.id.tv_top));
        Activity_Up_One_Level up = open(Activity_Up_One_Level.class);
        TextView objective = up.findViewById(R.id.tv_objective);
        TestUtil.waitFor(() -> objective.getText().toString().equals("全年营收增长30%"));
        assertEquals("张三", ((TextView) up.findViewById(R.id.tv_name)).getText().toString());
        // The parent objective shows two key results in the seed.
        assertEquals(2, children(up.findViewById(R.id.ll_kr_container)));
        View aligned = up.findViewById(R.id.ll_next_container);
        text(aligned, "李四");
        text(aligned, "按期交付三个项目");
    }

    /** The level below the company objective of 1001, once its one person shows. */
    private Activity_Next_One_Level nextLevel() {
        // The company objective of user 1001 has exactly one aligned person in the seed.
        click(row(myObjectives("1001", 1), 0).findViewById(R.id.tv_next));
        Activity_Next_One_Level next = open(Activity_Next_One_Level.class);
        TestUtil.waitFor(() -> children(next.findViewById(R.id.ll_next_container)) == 1);
        return next;
    }

    @Test
    public void job96_childObjectivesExpandTheirKeyResults() {
        Activity_Next_One_Level next = nextLevel();
        View people = next.findViewById(R.id.ll_next_container);
        text(people, "李四");
        text(people, "按期交付三个项目");
        View krs = people.findViewById(R.id.ll_obj_kr_group);
        // A child objective's key results start collapsed and only appear after the unfold click.
        assertEquals(View.GONE, krs.getVisibility());
        click(people.findViewById(R.id.tv_unfold));
        text(krs, "项目延期不超过一周");
    }

    @Test
    public void job93_deleteAChildObjectiveFromTheNextLevel() {
        Activity_Next_One_Level next = nextLevel();
        View people = next.findViewById(R.id.ll_next_container);
        click(people.findViewById(R.id.tv_shanchu));
        click(button("确定"));
        // Deleting the only child shows the empty view rl_kong.
        TestUtil.waitFor(() -> next.findViewById(R.id.rl_kong).getVisibility() == View.VISIBLE);
        assertFalse(mine("1002").contains("按期交付三个项目"));
    }

    @Test
    public void job93_deleteTwoChildObjectivesInARow() {
        RecyclerView list = myObjectives("1001", 1);
        // Adds a second child objective for 1002 under objective 1 directly on the server, so the
        // next level lists two.
        api("okr/objective?_json=" + URLEncoder.encode("{\"pid\":1,\"org_uid\":\"1002\",\"obj\":{\"objective\":\"客户满意度95%\"}}", StandardCharsets.UTF_8));
        click(row(list, 0).findViewById(R.id.tv_next));
        Activity_Next_One_Level next = open(Activity_Next_One_Level.class);
        TestUtil.waitFor(() -> next.findViewById(R.id.ll_obj_group) != null && children(next.findViewById(R.id.ll_obj_group)) == 2);
        ViewGroup objectives = next.findViewById(R.id.ll_obj_group);
        click(objectives.getChildAt(0).findViewById(R.id.tv_shanchu));
        click(button("确定"));
        click(objectives.getChildAt(0).findViewById(R.id.tv_fenzhitu));
        // After the first delete, row 0 must belong to the remaining objective; its tree link no
        // longer carries obj_id=2, the id of 1002's seed objective used in the refused-delete
        // test.
        assertFalse(next().getStringExtra("url").contains("obj_id=2&"));
        click(objectives.getChildAt(0).findViewById(R.id.tv_shanchu));
        click(button("确定"));
        // Deleting the new row 0 as well; the wait polls the backend rather than the screen.
        TestUtil.waitFor(() -> !mine("1002").contains("按期交付三个项目"));
    }

    @Test
    public void job93_aRefusedDeleteIsShown() {
        Activity_Next_One_Level next = nextLevel();
        View people = next.findViewById(R.id.ll_next_container);
        // The child is deleted on the server first, so the screen still shows it; the confirmed
        // delete is then refused, and the server's message appears as a toast.
        api("okr/objective/delete?id=2&org_uid=1002");
        click(people.findViewById(R.id.tv_shanchu));
        click(button("确定"));
        TestUtil.waitFor(() -> "目标不存在".equals(toast()));
    }

    @Test
    public void job95_treeWaitsForTheParent() {
        signIn("1001");
        // Opened directly for objective 1, which has no parent in the seed; after that toast the
        // tree button must start nothing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Up_One_Level.class).putExtra("obj_id", "1");
        Activity_Up_One_Level up = Robolectric.buildActivity(Activity_Up_One_Level.class, intent).setup().get();
        TestUtil.waitFor(() -> "无上一级目标".equals(toast()));
        click(up.findViewById(R.id.iv_fenzhitu));
        assertNull(next());
    }

    @Test
    public void job97_objectiveTreePage() {
        click(row(myObjectives("1002", 1), 0).findViewById(R.id.tv_branch));
        Intent web = next();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Unlike the home link, the row's tree link names the objective and the user but has no
        // year.
        assertTrue(web.getStringExtra("url").endsWith("objectiveTree?obj_id=1&user_id=1002"));
    }

    private Activity_Align_Invitation invitations() {
        click(row(myObjectives("1001", 1), 0).findViewById(R.id.tv_align_invitation));
        Activity_Align_Invitation invitation = open(Activity_Align_Invitation.class);
        // The first invitee row of objective 1 is seed user 1003, as job99 confirms when it
        // replaces them.
        text(row(invitation.findViewById(R.id.recycler_view), 0), "王五");
        return invitation;
    }

    private static BeanOKREstablish.ObjectivesBean.InvitedUsersBean zhaoLiu() {
        BeanOKREstablish.ObjectivesBean.InvitedUsersBean u = new BeanOKREstablish.ObjectivesBean.InvitedUsersBean();
        u.setOrg_uid("1004");
        u.setName("赵六");
        u.setSurname_lable("赵六");
        return u;
    }

    @Test
    public void job98_inviteColleaguesToAlign() {
        Activity_Align_Invitation invitation = invitations();
        click(invitation.findViewById(R.id.rl_add));
        Intent picker = next();
        assertEquals("对齐邀请", picker.getStringExtra("comefrom"));
        ArrayList<BeanOKREstablish.ObjectivesBean.InvitedUsersBean> picked = new ArrayList<>();
        picked.add(zhaoLiu());
        // The result comes back with request code 2134 and both the List and to_org_uids extras,
        // the shape this screen reads.
        shadowOf(invitation).receiveResult(picker, 2134, new Intent().putExtra("List", picked).putExtra("to_org_uids", "1004"));

        TestUtil.waitFor(() -> "邀请成功".equals(toast()));
        text(row(invitation.findViewById(R.id.recycler_view), 1), "赵六");
        // The server now lists the objective among 1004's pending alignments.
        assertTrue(api("okr/aligment/toAlign?org_uid=1004").contains("全年营收增长30%"));
    }

    @Test
    public void job99_remindReplaceAndRemoveAnInvitee() {
        Activity_Align_Invitation invitation = invitations();
        RecyclerView list = invitation.findViewById(R.id.recycler_view);
        click(row(list, 0).findViewById(R.id.tv_remind));
        click(button("确定"));
        TestUtil.waitFor(() -> "提醒成功".equals(toast()));

        click(row(list, 0).findViewById(R.id.tv_replace));
        click(button("确定"));
        Intent picker = next();
        assertEquals("替换人员", picker.getStringExtra("comefrom"));
        // Request code 3214 with the replacement's uid, name and label; the server must move the
        // invite from 1003 to 1004.
        shadowOf(invitation).receiveResult(picker, 3214, new Intent().putExtra("to_org_uids", "1004").putExtra("name", "赵六").putExtra("surname_lable", "赵六"));
        TestUtil.waitFor(() -> "替换成功".equals(toast()));
        text(row(list, 0), "赵六");
        assertTrue(api("okr/aligment/toAlign?org_uid=1004").contains("全年营收增长30%"));
        assertFalse(api("okr/aligment/toAlign?org_uid=1003").contains("全年营收增长30%"));

        click(row(list, 0).findViewById(R.id.tv_delete));
        click(button("确定"));
        // The row count is checked before the toast wait, so the row goes as soon as the delete is
        // confirmed.
        assertEquals(0, list.getAdapter().getItemCount());
        TestUtil.waitFor(() -> "已取消邀请".equals(toast()));
        assertFalse(api("okr/aligment/toAlign?org_uid=1004").contains("全年营收增长30%"));
    }

    @Test
    public void job100_subscribeToAColleague() {
        myObjectives("1003", 0);
        click(home.findViewById(R.id.tv_search));
        Activity_Select_People people = open(Activity_Select_People.class);
        assertEquals("搜索", people.getIntent().getStringExtra("comefrom"));
        OKR_RulesTest.search(people, "张三");
        clickRow(people.findViewById(R.id.rvBook), "张三");
        // Tapping a person opens a confirm dialog that names them before the subscription is sent.
        text(dialogView(), "确定订阅张三？");
        click(button("确定"));
        TestUtil.waitFor(() -> "订阅成功".equals(toast()));
        assertTrue(api("okr/subscribe/users?org_uid=1003").contains("张三"));
    }

    private RecyclerView subscribed() {
        // User 1002 has one seed subscription, shown on the second tab.
        myObjectives("1002", 1);
        click(home.findViewById(R.id.rb2));
        RecyclerView list = fragment(home, Fragment_OKR_Subscribe.class).getView().findViewById(R.id.recycler_view);
        text(row(list, 0), "张三");
        return list;
    }

    @Test
    public void job101_subscribedColleagueAndTheirObjectives() {
        click(row(subscribed(), 0));
        TestUtil.waitFor(() -> shown(dialogView(), "全年营收增长30%"));
        text(dialogView(), "张三");
        text(dialogView(), "新签客户20家");
    }

    @Test
    public void job101_rowsKeptByAReplyWithoutUsersStillOpen() {
        RecyclerView list = subscribed();
        // Feeds the fragment a reply with an empty invites array and no users; the rows already
        // shown must still open their dialog.
        fragment(home, Fragment_OKR_Subscribe.class).getSubscribeSuccess(new Gson().fromJson("{\"invites\":[]}", OKR_Subscribe_Bean.DataBean.class));
        click(row(list, 0));
        TestUtil.waitFor(() -> shown(dialogView(), "全年营收增长30%"));
    }

    @Test
    public void job102_unsubscribe() {
        RecyclerView list = subscribed();
        click(row(list, 0));
        TestUtil.waitFor(() -> shown(dialogView(), "全年营收增长30%"));
        click(button("取消订阅"));
        TestUtil.waitFor(() -> "取消订阅成功".equals(toast()));
        // After unsubscribing, the list shows its empty text and the server no longer lists the
        // subscription.
        TestUtil.waitFor(() -> shown(list, "暂无订阅的OKR~"));
        assertFalse(api("okr/subscribe/users?org_uid=1002").contains("张三"));
    }
}
