/*
 * Shows year, month and day columns in a popup at the bottom of an activity and reports the picked
 * date. Builder gathers the year range, the button texts and whether numbers carry 年/月/日, then
 * build() lays everything out. Each WheelView is a RecyclerView that snaps to rows and remembers
 * which row sits in its middle. On confirm the three positions become numbers, the day is cut to
 * the month's length and the listener gets them with a formatted text.
 */
package com.obdevik.utils.datepicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A bottom popup with year, month and day wheels; confirming reports the chosen date.
 */
public class DatePickerPopWin extends PopupWindow {

    public interface OnDatePickedListener {
        /**
         * month runs 1 to 12, day is already fitted to that month, and dateDesc is year-month-day
         * with four, two and two digits.
         */
        void onDatePickCompleted(int year, int month, int day, String dateDesc);
    }

    public static class Builder {
        private final Context context;
        private final OnDatePickedListener listener;
        private int minYear = 1900;
        /**
         * Computed when the Builder is made; with no overrides the years run from 1900 to one past
         * the current year.
         */
        private int maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        private String textCancel = "Cancel";
        private String textConfirm = "Confirm";
        /**
         * False by default, so items are bare numbers.
         */
        private boolean needTextTips;

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder minYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder maxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder textCancel(String textCancel) {
            this.textCancel = textCancel;
            return this;
        }

        public Builder textConfirm(String textConfirm) {
            this.textConfirm = textConfirm;
            return this;
        }

        public Builder needTextTips(boolean needTextTips) {
            this.needTextTips = needTextTips;
            return this;
        }

        public DatePickerPopWin build() {
            return new DatePickerPopWin(this);
        }
    }

    /** The year wheel; scrollToPosition(i) selects minYear + i. */
    public WheelView yearLoopView;
    private final WheelView monthLoopView;
    private final WheelView dayLoopView;

    private DatePickerPopWin(Builder b) {
        super(b.context);
        Context context = b.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = barButton(context, b.textCancel);
        View gap = new View(context);
        TextView confirm = barButton(context, b.textConfirm);
        bar.addView(cancel);
        // The zero-width gap with weight 1 takes the free space and pushes confirm to the right
        // edge.
        bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        // The suffix only changes the displayed text; the result comes from the position, so 年
        // never reaches the listener.
        yearLoopView = new WheelView(context, numbers(b.minYear, b.maxYear, b.needTextTips ? "年" : ""));
        monthLoopView = new WheelView(context, numbers(1, 12, b.needTextTips ? "月" : ""));
        dayLoopView = new WheelView(context, numbers(1, 31, b.needTextTips ? "日" : ""));
        for (WheelView w : new WheelView[]{yearLoopView, monthLoopView, dayLoopView}) {
            wheels.addView(w, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);

        Calendar now = Calendar.getInstance();
        // Starts on the current year at its offset from minYear. The offset is raised to 0 when
        // the current year is below minYear, and scrollToPosition cuts it to the last row when the
        // year is above maxYear.
        yearLoopView.scrollToPosition(Math.max(0, now.get(Calendar.YEAR) - b.minYear));
        // Calendar.MONTH counts from 0, the same as the month wheel's positions.
        monthLoopView.scrollToPosition(now.get(Calendar.MONTH));
        // DAY_OF_MONTH counts from 1, so one is subtracted to get a position.
        dayLoopView.scrollToPosition(now.get(Calendar.DAY_OF_MONTH) - 1);

        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            int year = b.minYear + yearLoopView.getSelected();
            int month = monthLoopView.getSelected() + 1;
            Calendar c = Calendar.getInstance();
            // clear() drops the current time fields, so the calendar describes exactly the first
            // of the picked month and getActualMaximum gives that month's length: day 31 with
            // month 2 yields 28, or 29 in a leap year.
            c.clear();
            c.set(year, month - 1, 1);
            int day = Math.min(dayLoopView.getSelected() + 1, c.getActualMaximum(Calendar.DAY_OF_MONTH));
            if (b.listener != null) {
                b.listener.onDatePickCompleted(year, month, day,
                        String.format(Locale.US, "%04d-%02d-%02d", year, month, day));
            }
            dismiss();
        });

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus plus a background drawable let the back key or an outside touch close the popup
        // without a result.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showPopWin(Activity activity) {
        if (activity != null) {
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    private static TextView barButton(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        int pad = dp(context, 12);
        tv.setPadding(pad, pad, pad, pad);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return tv;
    }

    private static List<String> numbers(int from, int to, String suffix) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i + suffix);
        }
        return list;
    }

    private static int dp(Context context, int dp) {
        // Rounds to the nearest pixel: 40 dp at density 1.5 is 60 px, and 12 dp at density 1.33 is
        // 15.96, which becomes 16.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A vertical wheel of texts, three rows high; the middle row is the selection.
     */
    public static class WheelView extends RecyclerView {
        private final int rowHeight;
        private final int count;
        /**
         * Index of the middle row, always between 0 and count - 1, or 0 for an empty list; only
         * scrollToPosition and a stopped scroll update it.
         */
        private int selected;

        WheelView(Context context, List<String> items) {
            super(context);
            rowHeight = dp(context, 40);
            count = items.size();
            setLayoutManager(new LinearLayoutManager(context));
            // One row of padding above and below, drawn into because clipping is off, lets the
            // first and last rows scroll into the middle row.
            setPadding(0, rowHeight, 0, rowHeight);
            setClipToPadding(false);
            setAdapter(new Adapter<ViewHolder>() {
                @Override
                public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    TextView tv = new TextView(parent.getContext());
                    tv.setGravity(Gravity.CENTER);
                    tv.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
                    return new ViewHolder(tv) {
                    };
                }

                @Override
                public void onBindViewHolder(ViewHolder holder, int position) {
                    ((TextView) holder.itemView).setText(items.get(position));
                }

                @Override
                public int getItemCount() {
                    return items.size();
                }
            });
            // Snapping makes a fling end with a row centred, so the idle offset is close to a
            // whole number of rows.
            new LinearSnapHelper().attachToRecyclerView(this);
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            // The height is forced to exactly three rows whatever the parent offers.
            super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(rowHeight * 3, MeasureSpec.EXACTLY));
        }

        @Override
        public void scrollToPosition(int position) {
            // Clamps the request: with 12 months, -1 becomes 0 and 20 becomes 11; an empty wheel
            // gives 0.
            selected = Math.max(0, Math.min(count - 1, position));
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(selected, 0);
        }

        @Override
        public void onScrollStateChanged(int state) {
            super.onScrollStateChanged(state);
            if (state == SCROLL_STATE_IDLE) {
                // With one row of top padding, offset 0 puts row 0 in the middle, so the offset
                // divided by the row height and rounded is the middle row: offset 130 with
                // 60-pixel rows gives 2.17, which is row 2.
                selected = Math.max(0, Math.min(count - 1, Math.round(computeVerticalScrollOffset() / (float) rowHeight)));
            }
        }

        public int getSelected() {
            return selected;
        }
    }
}
