/*
 * Tests the date picker popup by feeding it raw touch events and button clicks under Robolectric.
 * Each popup reports its result to the handler, which collects messages from the main looper into
 * got in arrival order; the test reads them by index (0, 1, 2), so the order of the submits
 * matters. Running the looper with idle() after each gesture or click lets posted work finish
 * before the checks.
 */
package com.welveto.widget.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.welveto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatePickerPopupWindowTest {
    /**
     * Shared by every popup in the test, so each new message lands after the earlier ones.
     */
    private final List<Message> got = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // A copy is stored because the looper may recycle the original message once
            // handleMessage returns.
            got.add(Message.obtain(msg));
        }
    };

    private static void touch(View v, int action, long time, float y) {
        // Every event uses down time 0, so the sequence forms one gesture. x stays fixed at 10,
        // and only y and the event time vary.
        MotionEvent e = MotionEvent.obtain(0, time, action, 10, y, 0);
        v.dispatchTouchEvent(e);
        // Events from obtain() come from a pool and go back to it once they have been dispatched.
        e.recycle();
    }

    @Test
    public void dragYearWheelThenSubmitSendsChosenDate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Type 1 is the case expected to reply with CHOOSR_DATE_START.
        DatePickerPopupWindow popup = new DatePickerPopupWindow(activity, handler, 1);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        int now = Calendar.getInstance().get(Calendar.YEAR);
        // A range of 50 years either side of today contains 1990 and 1991 while the current year
        // is 2040 or earlier.
        popup.initData(now - 50, now + 50);
        popup.setDate("1990-03-01");
        View content = popup.getContentView();
        LoopView year = content.findViewById(R.id.l_year);
        View submit = content.findViewById(R.id.btn_submit);
        // The wheel shows years with the 年 suffix, and the selected index points at 1990.
        assertEquals("1990年", year.arrayList.get(LoopView.getSelectItem(year)));

        // drag up by one row: the buttons are off while the wheel moves, then it snaps and reports
        float row = year.verticalMargin * year.textHeight;
        // The drag starts at y 300 and moves up by one row (margin times text height) plus 2
        // pixels. That is just past one item, so the wheel should snap to the following year.
        touch(year, MotionEvent.ACTION_DOWN, 0, 300);
        touch(year, MotionEvent.ACTION_MOVE, 50, 300 - row - 2);
        assertFalse(submit.isEnabled());
        // the finger rests before it lifts, so there is no fling
        touch(year, MotionEvent.ACTION_MOVE, 4990, 300 - row - 2);
        touch(year, MotionEvent.ACTION_UP, 5000, 300 - row - 2);
        // Runs the work posted to the main looper, so the wheel settles and re-enables the buttons
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(submit.isEnabled());
        assertEquals("1991年", year.arrayList.get(LoopView.getSelectItem(year)));

        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DatePickerPopupWindow.CHOOSR_DATE_START, got.get(0).what);
        // The picked date comes back as yyyy-MM-dd; only the year has changed from the value
        // passed to setDate.
        assertEquals("1991-03-01", got.get(0).obj);
        // Submitting also closes the popup.
        assertFalse(popup.isShowing());

        // with hours and minutes, any other type answers CHOOSR_SURE_END
        DatePickerPopupWindow dated = new DatePickerPopupWindow(activity, handler, 2);
        // Built with the extra false argument, this picker takes and returns dates with hours and
        // minutes, as the strings below show.
        DatePickerPopupWindow timed = new DatePickerPopupWindow(activity, handler, 3, false);
        timed.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        timed.setDate("2000-01-02 08:30");
        timed.getContentView().findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Index 1 works only because the first picker's message was already collected at index 0.
        assertEquals(DatePickerPopupWindow.CHOOSR_SURE_END, got.get(1).what);
        assertEquals("2000-01-02 08:30", got.get(1).obj);
        // a date-only picker built before the timed one still sends the date alone
        dated.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        dated.setDate("2000-01-03");
        dated.getContentView().findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The reply has no time part, even though a timed picker was constructed in between.
        assertEquals("2000-01-03", got.get(2).obj);
    }
}
