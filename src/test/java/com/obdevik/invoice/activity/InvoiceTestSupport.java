/*
 * Holds the steps the invoice tests share: signing a user in against a reset backend, opening the
 * folder and my invoices, tapping rows in popups, feeding a photo through the camera screen and
 * reading list cells. Popups and lists are measured and laid out by hand to a 1080-wide area at
 * most 2000 high before their rows are read, because a RecyclerView makes its rows only in a
 * layout pass. signIn must run before any screen is built.
 */
package com.obdevik.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.gson.Gson;
import com.obdevik.ObdeVikApplication;
import com.obdevik.R;
import com.obdevik.TestUtil;
import com.obdevik.login.bean.UserBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Shared steps of the invoice tests: a seed user signed in, the popups' rows, the camera, the list. */
final class InvoiceTestSupport {

    /** The backend back to its seed and user id signed in (1001 张三 holds the seed's two invoices). */
    static void signIn(String id) {
        TestUtil.clicksOn();
        BackendServer.ensureStarted();
        BackendServer.reset();
        // The name is fixed and id goes into the JSON unescaped, so id must hold no quote or
        // backslash.
        ObdeVikApplication.getInstance().setUser(new Gson().fromJson("{\"id\":\"" + id + "\",\"name\":\"张三\"}", UserBean.class));
        ObdeVikApplication.getInstance().initHttp();
    }

    /** The invoice folder once its options (tips) are shown. */
    static Activity_Invoice_Folder openFolder() {
        Activity_Invoice_Folder f = Robolectric.buildActivity(Activity_Invoice_Folder.class).setup().get();
        // Tips appearing marks the folder's options reply as shown.
        TestUtil.waitFor(() -> f.tvTips.getText().length() > 0);
        return f;
    }

    /** Taps the row showing text in the showing popup's list of that id. */
    static void tapInPopup(int listId, String text) {
        // Only the latest popup window is searched, so the popup meant must be the one opened
        // last.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rv = p.getContentView().findViewById(listId);
        // The list is laid out by hand so its rows are created; rows lying below 2000 pixels are
        // not created and cannot be found.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 2000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = TestUtil.findText(rv.getChildAt(i), text);
            if (t != null) {
                (listId == R.id.recyclerview_content_father ? t : rv.getChildAt(i)).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** A photo holding no code (a 1x1 PNG). */
    static final byte[] PLAIN_PHOTO = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** A photo of an invoice whose QR code holds code. */
    static byte[] invoicePhoto(String code) {
        // A QR code of code, made by the backend at size 300, turned into PNG bytes.
        return BackendServer.png(BackendServer.qrcode(code, 300));
    }

    /** 票据识别 in the folder: the invoice type picked, then the camera takes photo and hands it back. */
    static void recognise(Activity_Invoice_Folder folder, String type, byte[] photo) {
        // The order matters: the type popup opens first, picking a type starts the camera for a
        // result, and the photo is queued before the camera screen is built.
        folder.findViewById(R.id.tv_piaojushibie).performClick();
        tapInPopup(R.id.recyclerview_content, type);
        Intent request = shadowOf(folder).getNextStartedActivityForResult().intent;
        // The started screen must be the camera, or the photo queued below would go unused.
        assertEquals(CameraActivity.class.getName(), request.getComponent().getClassName());
        // Queued before the camera screen is built, so that screen takes this picture.
        CameraActivity.setNextImage(photo);
        Activity cam = Robolectric.buildActivity(CameraActivity.class, request).setup().get();
        // Only the result code goes back, with null data, so the folder must get the picture some
        // way other than the result intent.
        shadowOf(folder).receiveResult(request, shadowOf(cam).getResultCode(), null);
    }

    /** "my invoices" of the signed-in user, opened from the folder, once its first reply is shown. */
    static Activity_MyInvoice openMyInvoices(Activity_Invoice_Folder folder, int rows) {
        // tvMyBill starts Activity_MyInvoice; the started intent is used to build that screen.
        folder.tvMyBill.performClick();
        Intent i = shadowOf(folder).getNextStartedActivity();
        Activity_MyInvoice m = Robolectric.buildActivity(Activity_MyInvoice.class, i).setup().get();
        waitRows(m, rows);
        return m;
    }

    /**
     * Waits until the adapter holds exactly rows items, then lays the list out at 1080 by up to
     * 2000 pixels so those rows become children that cell can read; rows that do not fit stay
     * absent.
     */
    static void waitRows(Activity_MyInvoice m, int rows) {
        TestUtil.waitFor(() -> m.recyclerView.getAdapter().getItemCount() == rows);
        m.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        m.recyclerView.layout(0, 0, 1080, 2000);
    }

    /** Waits for a showing dialog that holds text. */
    static void waitDialogWith(String text) {
        TestUtil.waitFor(() -> {
            // Only the latest dialog is checked, so an older one holding the text does not satisfy
            // the wait.
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && TestUtil.findText(d.getWindow().getDecorView(), text) != null;
        });
    }

    /** The text of view id in list row i. */
    static String cell(RecyclerView rv, int i, int id) {
        // Row i must be a laid-out child holding a TextView of that id, or this throws; i counts
        // from the first laid-out child.
        return ((TextView) rv.getChildAt(i).findViewById(id)).getText().toString();
    }

}
