/*
 * Runs the OKR create and edit forms, the OKR home list and the people picker under Robolectric,
 * and checks that each form check stops a push with a toast, in a fixed order. Most tests sign in
 * a seed user, build the activity from an Intent, and then fill one more field before each push,
 * so every push shows the next check in line. Reading the user's data back through mine or api
 * afterwards shows that no rejected push reached the server. The adapter tests show that KR rows
 * edit, move and delete the list items they are bound to.
 */
package com.obdevik.okr.activity;

import static com.obdevik.okr.activity.OKRTestSupport.*;
import static com.obdevik.TestUtil.fragment;
import static com.obdevik.TestUtil.row;
import static com.obdevik.TestUtil.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdevik.R;
import com.obdevik.TestUtil;
import com.obdevik.mian.activity.Activity_Select_People;
import com.obdevik.okr.adapter.ObjectAdapterEditor;
import com.obdevik.okr.adapter.ObjectCreatedAdapter;
import com.obdevik.okr.bean.BeanOKREstablish;
import com.obdevik.okr.bean.ObjectCreatedListBean;
import com.welveto.json.MyLocalJsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The checks the OKR jobs rest on: create/edit form checks, the top-level check, self-subscribe. */
@RunWith(RobolectricTestRunner.class)
public class OKR_RulesTest {

    /** Searches the people picker once its contacts have loaded. */
    static void search(Activity_Select_People people, String name) {
        // Searching before the label list has any items would search an empty contact set, so this
        // waits for the load first.
        RecyclerView labels = people.findViewById(R.id.rvLabel);
        TestUtil.waitFor(() -> labels.getAdapter().getItemCount() > 0);
        TextView box = people.findViewById(R.id.text_search);
        box.setText(name);
        // The search runs through the editor action, the same path the keyboard's search key
        // takes.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits until the result list shows the name, so the caller can click its row right away.
        TestUtil.waitFor(() -> shown(people.findViewById(R.id.rvBook), name));
    }

    /**
     * Opens the permission chooser and picks the option with the given title. The assertion checks
     * that the form's label took it, so a later toast reflects that permission.
     */
    private static void permission(Activity form, String title) {
        click(form.findViewById(R.id.rl_permission));
        click(button(title));
        assertEquals(title, ((TextView) form.findViewById(R.id.tv_permission)).getText().toString());
    }

    /**
     * Returns the toast raised by this push. Only the editor waits for toastGap before clicking.
     */
    private static String push(Activity form) {
        if (form instanceof Activity_Object_Editor) {
            toastGap();
        }
        click(form.findViewById(R.id.btn_push));
        return toast();
    }

    @Test
    public void createChecksStopTheRequest() {
        signIn("1003");
        // ISCOMPANY is 0 and YEAR is the current year.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Object_Created.class)
                .putExtra(Activity_Object_Created.ISCOMPANY, 0).putExtra(Activity_Object_Created.YEAR, year());
        Activity_Object_Created form = Robolectric.buildActivity(Activity_Object_Created.class, intent).setup().get();
        // The first KR row's field is fetched once and reused after later pushes.
        EditText kr = row(form.findViewById(R.id.recycler_view), 0).findViewById(R.id.et_KR);

        // With nothing filled in, the alignment check is the first to fail.
        assertEquals("请选择需要对齐的Objective", push(form));
        // The aligned objective comes from the dialog that rl_year opens. The test waits until the
        // row is shown before clicking it.
        click(form.findViewById(R.id.rl_year));
        TestUtil.waitFor(() -> shown(dialogView(), "全年营收增长30%"));
        clickRow(dialogView(), "全年营收增长30%");
        assertEquals("Objective不能为空", push(form));
        ((EditText) form.findViewById(R.id.et_O)).setText("支撑全年营收增长");
        assertEquals("kr1内容不能为空", push(form));
        kr.requestFocus();
        kr.setText("签下两家大客户");
        // A custom permission with nobody added fails its own check. Switching to the other option
        // lets the next check run.
        permission(form, "自定义");
        assertEquals("请添加自定义人员", push(form));
        permission(form, "分支可见");
        assertEquals("Objective关键词不能为空", push(form));
        ((EditText) form.findViewById(R.id.et_intro)).setText("营收");
        assertEquals("kr1关键词不能为空", push(form));
        // After every rejected push, user 1003 still has an empty objectives array, so none of the
        // pushes created anything.
        assertTrue(mine("1003").contains("\"objectives\":[]"));
    }

    /** The edit screen for the user's first objective, once its one KR shows. */
    private static Activity_Object_Editor editorOfMine(String uid) {
        signIn(uid);
        BeanOKREstablish mine = (BeanOKREstablish) new MyLocalJsonParser().json2Bean(mine(uid), BeanOKREstablish.class).getData();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Object_Editor.class)
                .putExtra(Activity_Object_Editor.OBJECTIVES, mine.getObjectives().get(0));
        Activity_Object_Editor form = Robolectric.buildActivity(Activity_Object_Editor.class, intent).setup().get();
        RecyclerView krs = form.findViewById(R.id.recycler_view);
        TestUtil.waitFor(() -> krs.getAdapter() != null && krs.getAdapter().getItemCount() == 1);
        return form;
    }

    @Test
    public void editChecksStopTheRequest() {
        Activity_Object_Editor form = editorOfMine("1002");
        EditText objective = form.findViewById(R.id.et_O);
        EditText keywords = form.findViewById(R.id.et_intro);

        // Each field is emptied, checked, then given a valid value before the next check, so each
        // push fails on one rule only.
        objective.setText("");
        assertEquals("Objective不能为空", push(form));
        objective.setText("按期交付四个项目");
        keywords.setText("");
        assertEquals("Objective关键词不能为空", push(form));
        keywords.setText("交付");
        // ll_add appends an empty second KR, which fails the KR check.
        click(form.findViewById(R.id.ll_add));
        assertEquals("kr2不能为空", push(form));
        permission(form, "自定义");
        assertEquals("请添加自定义人员", push(form));
        // The stored objective still has its old text, so no edit was saved.
        assertTrue(mine("1002").contains("按期交付三个项目"));
    }

    @Test
    public void companyObjectiveHasNoParent() {
        Activity_OKR_Home home = home("1001");
        // Row 0 of list 1 on the home screen holds the company objective. Its tv_top asks for the
        // parent objective.
        click(row(myList(home, 1), 0).findViewById(R.id.tv_top));
        assertEquals("该目标为公司的年度目标，无上一级目标", toast());
        // Besides the toast, no activity is started.
        assertNull(next());
    }

    @Test
    public void cannotSubscribeToSelf() {
        signIn("1003");
        // The picker opens in search mode through the comefrom extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Select_People.class).putExtra("comefrom", "搜索");
        Activity_Select_People people = Robolectric.buildActivity(Activity_Select_People.class, intent).setup().get();
        search(people, "王五");
        clickRow(people.findViewById(R.id.rvBook), "王五");
        assertEquals("不可选择自己", toast());
        // The subscription list of user 1003 stays empty after the refused pick.
        assertTrue(api("okr/subscribe/users?org_uid=1003").contains("\"users\":[]"));
    }

    /**
     * Collects text_content in adapter order, so the assertions see the list order after moves and
     * deletes.
     */
    private static List<String> texts(ObjectCreatedAdapter adapter) {
        List<String> texts = new ArrayList<>();
        for (ObjectCreatedListBean kr : adapter.getList()) {
            texts.add(kr.text_content);
        }
        return texts;
    }

    @Test
    public void stepsWaitForARefusedFirstReply() {
        // a login the server no longer knows: every first reply is refused
        signIn("1999");
        Activity_Object_Created form = Robolectric.buildActivity(Activity_Object_Created.class, createIntent()).setup().get();
        click(form.findViewById(R.id.ll_add));
        // With the first reply refused, ll_add adds no row, so the list shows no children.
        assertEquals(0, ((RecyclerView) form.findViewById(R.id.recycler_view)).getChildCount());

        Activity_OKR_Home home = Robolectric.buildActivity(Activity_OKR_Home.class).setup().get();
        click(fragment(home, Fragment_OKR_Establish.class).getView().findViewById(R.id.fab));
        // The home screen's fab starts no activity either.
        assertNull(next());
    }

    @Test
    public void krRowsWriteIntoTheirOwnItems() {
        signIn("1003");
        Activity_Object_Created form = Robolectric.buildActivity(Activity_Object_Created.class, createIntent()).setup().get();
        RecyclerView rows = form.findViewById(R.id.recycler_view);
        row(rows, 0);
        click(form.findViewById(R.id.ll_add));
        click(form.findViewById(R.id.ll_add));
        for (int i = 0; i < 3; i++) {
            type(row(rows, i).findViewById(R.id.et_KR), "kr" + (i + 1));
        }
        ObjectCreatedAdapter adapter = (ObjectCreatedAdapter) rows.getAdapter();
        // Moving item 0 to 1 turns [kr1, kr2, kr3] into [kr2, kr1, kr3].
        adapter.onItemMove(0, 1);
        TestUtil.waitFor(() -> true);

        // Row 1 now holds the moved kr1. Typing into it changes that item, giving [kr2, kr1改,
        // kr3].
        type(row(rows, 1).findViewById(R.id.et_KR), "kr1改");
        assertEquals(Arrays.asList("kr2", "kr1改", "kr3"), texts(adapter));
        // Deleting row 0 removes kr2. Clearing row 1 then empties kr3's item, so rows stay bound
        // to their own items after the delete.
        click(row(rows, 0).findViewById(R.id.iv_delete));
        assertEquals(Arrays.asList("kr1改", "kr3"), texts(adapter));
        type(row(rows, 1).findViewById(R.id.et_KR), "");
        assertEquals(Arrays.asList("kr1改", ""), texts(adapter));
    }

    @Test
    public void editorKrFieldClearedClearsItsKr() {
        Activity_Object_Editor form = editorOfMine("1002");
        RecyclerView krs = form.findViewById(R.id.recycler_view);
        type(row(krs, 0).findViewById(R.id.et_KR), "");
        // Clearing the editor's KR field sets the bound KrListBean's objective to an empty string.
        assertEquals("", ((ObjectAdapterEditor) krs.getAdapter()).getList().get(0).getObjective());
    }

    @Test
    public void draggingAKrDownMovesItInTheList() {
        java.util.List<com.obdevik.okr.bean.ObjectCreatedListBean> krs = new java.util.ArrayList<>();
        for (String text : new String[]{"kr1", "kr2", "kr3"}) {
            com.obdevik.okr.bean.ObjectCreatedListBean kr = new com.obdevik.okr.bean.ObjectCreatedListBean();
            kr.text_content = text;
            krs.add(kr);
        }
        // The two constructor arguments beyond the list are null here, and onItemMove still
        // reorders the list directly: [kr1, kr2, kr3] becomes [kr2, kr1, kr3].
        new com.obdevik.okr.adapter.ObjectCreatedAdapter(krs, null, null).onItemMove(0, 1);
        assertEquals("kr2", krs.get(0).text_content);
        assertEquals("kr1", krs.get(1).text_content);

        List<BeanOKREstablish.ObjectivesBean.KrListBean> editing = new ArrayList<>();
        for (String text : new String[]{"kr1", "kr2", "kr3"}) {
            BeanOKREstablish.ObjectivesBean.KrListBean kr = new BeanOKREstablish.ObjectivesBean.KrListBean();
            kr.setObjective(text);
            editing.add(kr);
        }
        // The editor adapter follows the same move rule on its KrListBean items.
        new ObjectAdapterEditor(editing, null, null).onItemMove(0, 1);
        assertEquals("kr2", editing.get(0).getObjective());
        assertEquals("kr1", editing.get(1).getObjective());
    }
}
