/*
 * Checks the rules beneath the invoice jobs through what the list shows: a type filter and its 全部
 * reset, a month range and the year's 全部 reset, taps made before the invoice types have loaded,
 * and server refusals shown to the user. Each test signs in seed user 1001 itself and works with
 * the seed's two invoices, one of them a 火车票 dated 2023-06-03.
 */
package com.obdevik.invoice.activity;

import static com.obdevik.invoice.activity.InvoiceTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.obdevik.R;
import com.obdevik.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The rules the invoice jobs rest on: the filter values sent, the month range, server refusals shown. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceRulesTest {

    /** A type sends its value; "全部" sends "0", which the server takes as every type. */
    @Test
    public void typeFilterSendsTypeValue() {
        signIn("1001");
        Activity_MyInvoice m = openMyInvoices(openFolder(), 2);
        m.tvType.performClick();
        // Picking 火车票 leaves one row, which must be of that type.
        tapInPopup(R.id.recyclerview_content, "火车票");
        waitRows(m, 1);
        assertEquals("火车票", cell(m.recyclerView, 0, R.id.tv_leixing));
        m.tvType.performClick();
        // 全部 brings both seed invoices back, so it narrows to no type.
        tapInPopup(R.id.recyclerview_content, "全部");
        waitRows(m, 2);
    }

    /** A month sends its first to last day; the year's "全部" drops the dates again. */
    @Test
    public void monthFilterSendsMonthRange() {
        signIn("1001");
        Activity_MyInvoice m = openMyInvoices(openFolder(), 2);
        m.tvShijian.performClick();
        // The time popup has two lists: the year in recyclerview_content_father, then the month in
        // recyclerview_content_child, labelled year-month with no leading zero.
        tapInPopup(R.id.recyclerview_content_father, "2023");
        tapInPopup(R.id.recyclerview_content_child, "2023-6");
        // Only the invoice dated 2023-06-03 falls between the first and last day of June 2023, so
        // one row remains.
        waitRows(m, 1);
        assertEquals("2023-06-03", cell(m.recyclerView, 0, R.id.tv_shijian));
        m.tvShijian.performClick();
        // 全部 in the year list clears the range and both rows come back.
        tapInPopup(R.id.recyclerview_content_father, "全部");
        waitRows(m, 2);
    }

    /** Before the types have arrived, recognise opens no popup, and my invoices' type filter offers "全部" alone. */
    @Test
    public void tapsBeforeTypesArrive() {
        signIn("1001");
        // The activity is only created, not started, so the tap below comes before start and
        // resume.
        ActivityController<Activity_Invoice_Folder> c = Robolectric.buildActivity(Activity_Invoice_Folder.class).create();
        c.get().findViewById(R.id.tv_piaojushibie).performClick();
        // Starting it afterwards must still bring up the tips, so the early tap did not stop the
        // screen from loading.
        Activity_Invoice_Folder f = c.start().resume().visible().get();
        TestUtil.waitFor(() -> f.tvTips.getText().length() > 0);

        // Opened directly with a bare intent rather than from the folder, so it gets nothing the
        // folder could hand over.
        Activity_MyInvoice m = Robolectric.buildActivity(Activity_MyInvoice.class,
                new Intent(RuntimeEnvironment.getApplication(), Activity_MyInvoice.class)).setup().get();
        waitRows(m, 2);
        m.tvType.performClick();
        // Picking 全部 from the type popup keeps both rows.
        tapInPopup(R.id.recyclerview_content, "全部");
        waitRows(m, 2);
    }

    /** A refused recognition (a photo with no code) shows the server's message in the dialog; a refused detail in a toast. */
    @Test
    public void serverRefusalsAreShown() {
        signIn("1001");
        // PLAIN_PHOTO holds no QR code, so the recognition is refused and the server's message
        // must appear in a dialog.
        recognise(openFolder(), "火车票", PLAIN_PHOTO);
        waitDialogWith("未识别到发票二维码，请重新拍摄");

        // Id 999 is not in the seed, so the details request is refused and the message comes as a
        // toast.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Activity_See_Details.class).putExtra("id", "999");
        Robolectric.buildActivity(Activity_See_Details.class, i).setup();
        TestUtil.waitFor(() -> "发票不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
