/*
 * Gathers the steps the OKR tests share: signing in a seed user by id on a reset backend, opening
 * the OKR home and waiting for its first tab's list, and starting the activity a click just
 * launched. It also finds views inside lists and inside the latest dialog. The click helpers end
 * with TestUtil.waitFor, so tests can click and read in plain sequence. Queries and intents use
 * the current year from the clock.
 */
package com.obdevik.okr.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obdevik.ObdeVikApplication;
import com.obdevik.R;
import com.obdevik.TestUtil;
import static com.obdevik.TestUtil.fragment;
import static com.obdevik.TestUtil.row;
import static com.obdevik.TestUtil.text;
import com.obdevik.login.bean.UserBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import backend.BackendServer;

/** Shared steps of the OKR tests: a signed-in seed user, the OKR home, views in lists and dialogs. */
final class OKRTestSupport {
    /** Starts the backend on its seed data and signs in a seed user. */
    static void signIn(String uid) {
        BackendServer.ensureStarted();
        BackendServer.reset();
        // Only the id is set on the user, and unlike the my-center sign-in the IM client and
        // toasts are not reset here.
        ObdeVikApplication.getInstance().setUser(new Gson().fromJson("{\"id\":\"" + uid + "\"}", UserBean.class));
        ObdeVikApplication.getInstance().initHttp();
        TestUtil.clicksOn();
    }

    /** OKR home for a signed-in seed user. */
    static Activity_OKR_Home home(String uid) {
        signIn(uid);
        return Robolectric.buildActivity(Activity_OKR_Home.class).setup().get();
    }

    /** The objectives list of the home's first tab, once it holds count rows (0: the empty view). */
    static RecyclerView myList(Activity_OKR_Home home, int count) {
        RecyclerView list = fragment(home, Fragment_OKR_Establish.class).getView().findViewById(R.id.recycler_view);
        // Zero rows is recognised by the empty-state text rather than by the adapter; any other
        // count waits for the adapter to hold exactly that many.
        TestUtil.waitFor(() -> count == 0 ? shown(list, "暂无数据") : list.getAdapter().getItemCount() == count);
        return list;
    }

    /** Starts the activity that was just started, as the given type. */
    static <T extends Activity> T open(Class<T> type) {
        // Takes the intent off the application's started-activity queue, so each launched screen
        // can be opened once; it fails if the launched type differs.
        Intent intent = next();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The create screen for an objective aligned to an invite, in this year. */
    static Intent createIntent() {
        // ISCOMPANY 0 and the current year are the extras these tests open the create screen with.
        return new Intent(RuntimeEnvironment.getApplication(), Activity_Object_Created.class)
                .putExtra(Activity_Object_Created.ISCOMPANY, 0).putExtra(Activity_Object_Created.YEAR, year());
    }

    /** Types into a field the way a user does: the field takes the focus first. */
    static void type(View field, String text) {
        // The cast fails for any view that is not an EditText.
        field.requestFocus();
        ((EditText) field).setText(text);
    }

    static String mine(String uid) {
        // The user's yearly objectives for the current year as stored on the backend; tests search
        // this JSON text to see what a save or delete left behind.
        return api("okr/objective/mine?okr_type=Y&year=" + year() + "&org_uid=" + uid);
    }

    /** Waits out the editor's toast helper, which shows at most one toast per 1.5 s of wall time. */
    static void toastGap() {
        try {
            // 1600 ms leaves a 100 ms margin over the 1.5 s gap.
            Thread.sleep(1600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The year as the app reads it from the clock. */
    static String year() {
        // Read on each call, so a run that crosses midnight at year end could see two different
        // values.
        return new SimpleDateFormat("yyyy").format(new Date(System.currentTimeMillis()));
    }

    /** The backend's answer to GET api/key?query, as a JSON string. */
    static String api(String keyAndQuery) {
        return BackendServer.get("/api/" + keyAndQuery);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Intent next() {
        // Returns null when nothing has been started since the last call, which a test uses to
        // show that no screen opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }




    /** The dialog's button whose text is exactly text. */
    static View button(String text) {
        // Searches the decor view of the newest dialog; findViewsWithText matches substrings
        // without regard to case, so the exact text and visibility are checked afterwards.
        View root = dialogView();
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View f : found) {
            if (((TextView) f).getText().toString().equals(text) && f.isShown()) {
                return f;
            }
        }
        // Fails the test when no visible view in the dialog has exactly this text.
        throw new AssertionError("no button " + text);
    }

    static View dialogView() {
        // With no dialog shown yet, d is null and this throws.
        Dialog d = ShadowDialog.getLatestDialog();
        return d.getWindow().getDecorView();
    }

    /** Clicks the list row that holds the text (the row, not the text view). */
    static void clickRow(View root, String text) {
        View v = text(root, text);
        // Climbs parents up to the direct child of a RecyclerView, the item view itself, so the
        // row's own click runs; text outside any list ends in an exception.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        // The condition is always true, so this returns after a single pass of waitFor.
        TestUtil.waitFor(() -> true);
    }

    static void click(View v) {
        v.performClick();
        TestUtil.waitFor(() -> true);
    }

    static boolean shown(View root, String text) {
        // True when any view under root shows the text, as TestUtil.findText reports it.
        return TestUtil.findText(root, text) != null;
    }

    static int children(View group) {
        // Passing a view that is not a ViewGroup throws ClassCastException.
        return ((ViewGroup) group).getChildCount();
    }
}
