/*
 * Walks the invoice screens against the reset backend: the folder's tips, recognising a
 * photographed invoice, the my-invoices list, its use-state filter and the details screen. Every
 * test signs in seed user 1001 first, whose seed holds two invoices, so a count of 2 means the
 * seed alone and 3 means the seed plus the one recognised here. The list is reached from the
 * folder through openMyInvoices, which waits for the given number of rows and lays the list out so
 * cell can read them.
 */
package com.obdevik.invoice.activity;

import static com.obdevik.invoice.activity.InvoiceTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obdevik.R;
import com.obdevik.TestUtil;
import com.obdevik.cloud.tbs.ui.TbsReaderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 83-87: the invoice folder, my invoices and details, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceJobsTest {

    /**
     * Runs before each test, so no test sees an invoice another test recognised.
     */
    @Before
    public void setUp() {
        signIn("1001");
    }

    /** 83: the folder shows the server's tips. */
    @Test
    public void openFolderShowsTips() {
        Activity_Invoice_Folder f = openFolder();
        assertTrue(f.tvTips.getText().toString().startsWith("请拍摄完整、清晰的发票照片"));
    }

    /** 84: pick a type, photograph the invoice: the reply shows in a dialog and the values of its QR code are kept. */
    @Test
    public void recogniseInvoice() {
        Activity_Invoice_Folder f = openFolder();
        // The QR fields read back below: the fourth, 12345678, is the number shown; the fifth,
        // 88.50, the amount; the sixth, 20240315, the date, shown as 2024-03-15.
        recognise(f, "出租车票", invoicePhoto("01,10,044001900111,12345678,88.50,20240315,12345678901234567890,A1B2"));
        waitDialogWith("发票识别成功");
        // Three rows: the two seed invoices and the new one, which the newest-first order puts at
        // row 0.
        Activity_MyInvoice m = openMyInvoices(f, 3);
        assertEquals("出租车票", cell(m.recyclerView, 0, R.id.tv_leixing));
        assertEquals("88.50", cell(m.recyclerView, 0, R.id.tv_hejijie));
        assertEquals("2024-03-15", cell(m.recyclerView, 0, R.id.tv_shijian));
        assertEquals("12345678", cell(m.recyclerView, 0, R.id.tv_piaohao));
    }

    /** 85: my invoices lists type, amount, date, number and use state, newest first. */
    @Test
    public void myInvoices() {
        Activity_MyInvoice m = openMyInvoices(openFolder(), 2);
        assertEquals("火车票", cell(m.recyclerView, 0, R.id.tv_leixing));
        assertEquals("553.50", cell(m.recyclerView, 0, R.id.tv_hejijie));
        assertEquals("2023-06-03", cell(m.recyclerView, 0, R.id.tv_shijian));
        assertEquals("E1000002", cell(m.recyclerView, 0, R.id.tv_piaohao));
        // Row 0 is the used 火车票 and row 1 the unused one, which the filter and details tests rely
        // on.
        assertEquals("已使用", cell(m.recyclerView, 0, R.id.tv_zhuangtai));
        assertEquals("未使用", cell(m.recyclerView, 1, R.id.tv_zhuangtai));
    }

    /** 86: the use-state filter keeps the unused invoice only. */
    @Test
    public void filterMyInvoices() {
        Activity_MyInvoice m = openMyInvoices(openFolder(), 2);
        m.tvZhuangtai.performClick();
        // Picking 未使用 in the use-state popup reloads the list; waitRows waits for the single
        // matching row.
        tapInPopup(R.id.recyclerview_content, "未使用");
        waitRows(m, 1);
        assertEquals("增值税普通发票", cell(m.recyclerView, 0, R.id.tv_leixing));
    }

    /** 87: details show use state and name/value rows; the picture opens the file reader. */
    @Test
    public void invoiceDetails() {
        Activity_MyInvoice m = openMyInvoices(openFolder(), 2);
        // Row 1 is the unused invoice; its details link starts Activity_See_Details, built here
        // from the started intent.
        m.recyclerView.getChildAt(1).findViewById(R.id.tv_chakanxiangqing).performClick();
        Intent i = shadowOf(m).getNextStartedActivity();
        Activity_See_Details d = Robolectric.buildActivity(Activity_See_Details.class, i).setup().get();
        // The checks below wait on the picture view becoming enabled and take that as the details
        // having arrived.
        TestUtil.waitFor(() -> d.ivPiaojutupian.isEnabled());
        assertEquals("未使用", d.tvZhuangtai.getText().toString());
        // Four name/value rows for this seed invoice.
        assertEquals(4, d.recyclerView.getAdapter().getItemCount());
        d.ivPiaojutupian.performClick();
        Intent reader = shadowOf(d).getNextStartedActivity();
        // Only the target class is checked, not what the reader is given.
        assertEquals(TbsReaderActivity.class.getName(), reader.getComponent().getClassName());
    }
}
