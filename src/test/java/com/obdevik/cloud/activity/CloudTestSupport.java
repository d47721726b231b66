/*
 * Holds the steps the cloud-disk tests share: signing a seed user in against a reset backend,
 * opening the "我的" tab, finding rows and dialogs by their text, passing a picker's result back and
 * reading the backend. Rows and dialogs are found only among views that exist at that moment, so
 * callers wait with TestUtil.waitFor before looking. signIn must run before a screen is built, so
 * the screen sees the new user and the reset backend.
 */
package com.obdevik.cloud.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obdevik.ObdeVikApplication;
import com.obdevik.R;
import com.obdevik.TestUtil;
import com.obdevik.login.bean.UserBean;
import com.welveto.widget.LoadingDialog;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendServer;

/** Shared steps of the cloud-disk tests: a seed user signed in, rows, dialogs and results. */
final class CloudTestSupport {

    /** The backend back to its seed, seed user id (1001 张三 or 1002 李四) signed in with its OSS client. */
    static void signIn(String id, String name) {
        TestUtil.clicksOn();
        // The backend is started if needed and then reset to its seed, so each test sees the same
        // folders and files whatever ran before.
        BackendServer.ensureStarted();
        BackendServer.reset();
        // id and name go into the JSON unescaped, so they must hold no quote or backslash; the
        // parsed user replaces the application's user.
        ObdeVikApplication.getInstance().setUser(new Gson().fromJson("{\"id\":\"" + id + "\",\"name\":\"" + name + "\"}", UserBean.class));
        // Runs after setUser, so the HTTP setup runs with this user in place.
        ObdeVikApplication.getInstance().initHttp();
    }

    /** Activity_Cloud_Home switched to its "我的" tab, with the root listing on screen. */
    static Fragment_Cloud_MyCenter openMyCenter(Activity_Cloud_Home home) {
        // rb2 is the "我的" tab; once tapped, the activity holds two fragments and the second is
        // taken as the MyCenter one, a cast that fails if the order differs.
        home.findViewById(R.id.rb2).performClick();
        TestUtil.waitFor(() -> home.getSupportFragmentManager().getFragments().size() == 2);
        Fragment_Cloud_MyCenter f = (Fragment_Cloud_MyCenter) home.getSupportFragmentManager().getFragments().get(1);
        // Returns only after the root listing has put at least one row on screen.
        TestUtil.waitFor(() -> f.recyclerView.getChildCount() > 0);
        return f;
    }

    /** The list row showing name, or null. */
    static View row(RecyclerView rv, String name) {
        // Only rows the RecyclerView has laid out are its children, so a name not yet loaded or
        // off screen gives null; every row must hold a tv_name.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.tv_name);
            if (t.getText().toString().equals(name)) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    /** The showing dialog that holds text. */
    static Dialog dialogWith(String text) {
        // Gives pending work one pass of TestUtil.waitFor first, so a dialog just opened can be
        // counted.
        TestUtil.waitFor(() -> true);
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Scans newest first: when an older dialog still showing holds the same text, the latest
        // one is returned.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && TestUtil.findText(shown.get(i).getWindow().getDecorView(), text) != null) {
                return shown.get(i);
            }
        }
        // A missing dialog fails the test with the text in its message.
        throw new AssertionError("no dialog with " + text);
    }

    /**
     * Clicks the view showing text inside the newest showing dialog that holds it; dialogWith
     * throws if there is none.
     */
    static void tapInDialog(String text) {
        TestUtil.findText(dialogWith(text).getWindow().getDecorView(), text).performClick();
    }

    /** Types into the showing input dialog titled title and confirms; returns the text it was prefilled with. */
    static String typeInDialog(String title, String text) {
        // title only picks the dialog; the input and confirm views are looked up inside it by id.
        Dialog d = dialogWith(title);
        EditText et = d.findViewById(R.id.et_dialog_input);
        String before = et.getText().toString();
        et.setText(text);
        // tv_dialog_right is the confirm view of the input dialog.
        d.findViewById(R.id.tv_dialog_right).performClick();
        return before;
    }

    /** Runs the screen that caller started for a result and hands its result back to caller. */
    static void returnResult(Activity caller, Class<? extends Activity> picker) {
        // Takes the caller's next activity started for a result, so each call handles one pending
        // request, in start order.
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertNotNull(request);
        // The picker is built with the request's intent and run through setup, so whatever result
        // it sets while starting is its answer.
        Activity screen = Robolectric.buildActivity(picker, request).setup().get();
        // The picker's result code and data go back to the caller as the reply to that same
        // request.
        shadowOf(caller).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Whether a loading dialog is still on screen. */
    static boolean loading() {
        // Gives pending work one pass first, as dialogWith does, so a dialog just dismissed is not
        // counted.
        TestUtil.waitFor(() -> true);
        // Every dialog shown so far is checked, not only the latest, so a LoadingDialog left open
        // under another dialog still counts.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof LoadingDialog && d.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the backend's raw folder-tree reply for parentId under user uid, with an empty
     * keyword and page 1; the values are not URL-encoded, so they should be plain ids such as "0"
     * and "1001".
     */
    static String onServer(String parentId, String uid) {
        return BackendServer.get("/api/cloud/folderTree?org_uid=" + uid + "&parent_id=" + parentId + "&keyword=&page=1");
    }
}
