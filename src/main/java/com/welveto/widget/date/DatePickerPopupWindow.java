/*
 * Shows a full-screen popup of LoopView wheels for year, day of year and, unless hidden, hour and
 * minute, and reports the chosen moment to a Handler. initView fills the wheels around the current
 * time, with years spanning fifty either side and a day list holding every day of the chosen year.
 * While any wheel scrolls, the three buttons are disabled. When a wheel settles, mLoopListener
 * re-enables them and copies the wheel positions into mYear through mMinute, rebuilding the day
 * list whenever the year changes. Submit formats those fields as text and sends them with a
 * message code picked from type, and setDate moves fields and wheels to a given string.
 */
package com.welveto.widget.date;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.welveto.R;
import com.welveto.utils.MyLog;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DatePickerPopupWindow extends PopupWindow {

    private View mMenuView;
    private Calendar calendar;
    private LoopView year;
    private LoopView day;
    private LoopView hour;
    private LoopView minute;
    private ArrayList<String> years;
    private ArrayList<String> days;
    private ArrayList<String> hours;
    private ArrayList<String> minutes;
    private Context context;
    private Handler handler;

    /**
     * Message codes sent on submit: type 1 uses CHOOSR_DATE_START, type 2 uses CHOOSR_DATE_END,
     * and any other type uses CHOOSR_SURE_END; the message object is the formatted time string.
     */
    public static final int CHOOSR_DATE_START = 100;
    public static final int CHOOSR_DATE_END = 200;
    public static final int CHOOSR_SURE_END = 300;
    private int type;
    private int maxYear;
    private int minYear;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday comes first.
     */
    String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    /**
     * initView replaces this with the current year before it is read; mMonth and mDay are 1-based,
     * and mHour runs 0 to 23.
     */
    private int mYear = minYear;
    private int mMonth = 1;
    private int mDay = 1;
    private int mHour = 0;
    private int mMinute = 0;
    /**
     * Set once by the constructor for this picker. initView and submit read it.
     */
    private boolean dontHaneHourAndMinute;// 是否不要时分
    public boolean isDontHaneHourAndMinute() {
        return dontHaneHourAndMinute;
    }

    public void setDontHaneHourAndMinute(boolean dontHaneHourAndMinute) {
        this.dontHaneHourAndMinute = dontHaneHourAndMinute;
    }
    /**
     * 默认没有时分的
     * @param context
     * @param handler
     * @param type
     */

    public DatePickerPopupWindow(Context context, Handler handler, int type) {
        // Passes true, so the hour and minute wheels are hidden and the result carries only the
        // date.
        this(context,handler,type,true);

    }
    /**
     * 可以选择 是否要时分的
     * @param context
     * @param handler
     * @param type
     */

    public DatePickerPopupWindow(Context context, Handler handler, int type,boolean dontHaneHourAndMinute) {
        super(context);
        this.context = context;
        this.handler = handler;
        this.type = type;
        // Must come before initView, which reads it to hide the hour and minute wheels; initView
        // must also precede setContentView because it creates mMenuView.
        setDontHaneHourAndMinute(dontHaneHourAndMinute);
        MyLog.gj(type + "--------");
        initView();
        this.setContentView(mMenuView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        // Half-transparent black backdrop behind the picker.
        ColorDrawable dw = new ColorDrawable(0x80000000);
        this.setBackgroundDrawable(dw);
    }

    private void initView() {
        // Captured once, so this calendar is the fixed notion of today used for the "今天" label and
        // for the fallbacks in setDate and mLoopListener.
        calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH) + 1;
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        mHour = calendar.get(Calendar.HOUR_OF_DAY);
        mMinute = calendar.get(Calendar.MINUTE);


        mMenuView = View.inflate(context, R.layout.wiget_date_picker_item, null);
        year = mMenuView.findViewById(R.id.l_year);
        day = mMenuView.findViewById(R.id.l_day);
        hour = mMenuView.findViewById(R.id.l_hour);
        minute = mMenuView.findViewById(R.id.l_minute);
        // Hidden wheels still get lists and positions below, so their values stay in the fields,
        // but submit leaves them out.
        if(isDontHaneHourAndMinute()){
            hour.setVisibility(View.GONE);
            minute.setVisibility(View.GONE);
        }

        // For current year Y the list runs from Y-50 to Y+50, which is 101 entries, and Y sits at
        // index 50.
        minYear = mYear - 50;
        maxYear = mYear + 50;
        // Must run after the day wheel is found, because initDays hands the fresh day list
        // straight to it.
        initData(minYear, maxYear);
        year.setTextAlign(1);
        year.setTextSize(17);
        year.setLoopListener(mLoopListener);
        year.setScrollListener(msScrollListener);
        year.setArrayList(years);
        year.setCurrentItem(mYear - minYear);

        day.setTextAlign(2);
        day.setTextSize(17);
        day.setLoopListener(mLoopListener);
        day.setScrollListener(msScrollListener);
        // The day wheel indexes days of the year from zero, while getDaysCount is 1-based; in a
        // leap year, 1 March gives 31+29+1 = 61, which is index 60.
        day.setCurrentItem(getDaysCount(mYear, mMonth, mDay) - 1);

        hour.setTextSize(17);
        hour.setLoopListener(mLoopListener);
        hour.setScrollListener(msScrollListener);
        hour.setArrayList(hours);
        hour.setCurrentItem(mHour);

        minute.setTextSize(17);
        minute.setLoopListener(mLoopListener);
        minute.setScrollListener(msScrollListener);
        minute.setArrayList(minutes);
        minute.setCurrentItem(mMinute);

        mMenuView.findViewById(R.id.btn_current_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar cal = Calendar.getInstance();
                MyLog.gj(cal.getTime() + "---");
                // The wheels are only moved when some field differs from now.
                if (mYear != cal.get(Calendar.YEAR)
                        || mMonth != (cal.get(Calendar.MONTH) + 1)
                        || mDay != (cal.get(Calendar.DAY_OF_MONTH))
                        || mHour !=  (cal.get(Calendar.HOUR_OF_DAY))
                        || mMinute !=  (cal.get(Calendar.MINUTE))
                        ) {
                    mYear = cal.get(Calendar.YEAR);
                    mMonth = (cal.get(Calendar.MONTH) + 1);
                    mDay = (cal.get(Calendar.DAY_OF_MONTH));
                    mHour =  (cal.get(Calendar.HOUR_OF_DAY));
                    mMinute =  (cal.get(Calendar.MINUTE));
                    MyLog.gj("我的年份---" + mYear);
                    MyLog.gj("我的月份---" + mMonth);
                    MyLog.gj("我的天份---" + mDay);
                    MyLog.gj("我的时份---" + mHour);
                    MyLog.gj("我的分份---" + mMinute);
                    year.setCurrentItem(mYear - minYear);
                    // The day list is rebuilt for the year before the day index is set, since a
                    // leap year shifts every index after February.
                    initDays(mYear);
                    day.setCurrentItem(getDaysCount(mYear, mMonth, mDay) - 1);
                    hour.setCurrentItem(mHour);
                    minute.setCurrentItem(mMinute);

                }
            }
        });
        mMenuView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mMenuView.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String time="";
                // Pads to two digits, so month 3 and day 5 give "Y-03-05", and hour 9 with minute
                // 7 adds " 09:07".
                DecimalFormat decimalFormat=new DecimalFormat("00");//整数不足2位时以0补足
                if(isDontHaneHourAndMinute()){
                     time = mYear + "-" + decimalFormat.format(mMonth) + "-" + decimalFormat.format(mDay);
                }else {
                     time = mYear + "-" + decimalFormat.format(mMonth) + "-" + decimalFormat.format(mDay) + " " + decimalFormat.format(mHour) + ":" + decimalFormat.format(mMinute);
                }
                Log.e("TAG", "choose time-->" + time);
                // With no handler, the choice is only logged and the popup closes.
                if (handler != null)
                    if (1 == type) {
                        handler.obtainMessage(CHOOSR_DATE_START, time).sendToTarget();
                    } else if (2 == type) {
                        handler.obtainMessage(CHOOSR_DATE_END, time).sendToTarget();
                    } else {
                        handler.obtainMessage(CHOOSR_SURE_END, time).sendToTarget();
                    }
                dismiss();
            }
        });
    }

    public void initData(int minYear, int maxYear) {
        years = new ArrayList<>();
        // Both ends are inclusive.
        for (int i = minYear; i <= maxYear; i++) {
            years.add(i + "年");
        }

        days = new ArrayList<>();
        initDays(mYear);

        DecimalFormat decimalFormat=new DecimalFormat("00");//整数不足2位时以0补足

        hours = new ArrayList<>();
        for (int i = 0; i <24; i++) {
            hours.add(decimalFormat.format(i));
        }

        minutes = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            minutes.add(decimalFormat.format(i));
        }
    }

    /**
     * Clears and refills the shared days list with 365 or 366 labels in calendar order, then hands
     * it to the day wheel, so any index read from that wheel maps into this list.
     */
    private void initDays(int mYear) {
        //每个月的天数初始化
       days.clear();
        for (int i = 1; i <= 12; i++) {
            if (i == 2) {//特殊处理2月
                if (isLeapYear(mYear)) {
                    addData(mYear, i, 29);
                } else {
                    addData(mYear, i, 28);
                }
            } else if (i == 4 || i == 6 || i == 9 || i == 11) {
                addData(mYear, i, 30);
            } else {
                addData(mYear, i, 31);
            }
        }
        day.setArrayList(days);
    }

    //判断闰年
    private boolean isLeapYear(int year) {
        // && binds tighter than ||, so a year divisible by 4 is leap unless it is a century, and a
        // century is leap only when divisible by 400.
        return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
    }

    private void addData(int mYear, int mMonth, int mCount) {
        DecimalFormat decimalFormat=new DecimalFormat("00");//整数不足2位时以0补足
        for (int i = 0; i < mCount; i++) {
            // i is zero-based, hence the minus one; today's entry has no space in it, which
            // mLoopListener relies on to tell it apart.
            if (mYear==calendar.get(Calendar.YEAR) && mMonth==(calendar.get(Calendar.MONTH)+1) && i==(calendar.get(Calendar.DAY_OF_MONTH)-1)) {
                days.add("今天");
            }else {
                String mDate = String.format("%s月%s日", decimalFormat.format(mMonth), decimalFormat.format(i + 1));
                // Other entries read like "03月05日 星期二", with month and day padded.
                days.add(mDate + " " + getWeekOfDate(mYear, mMonth, i + 1));//返回星期几和日期
            }
        }
    }

    private String getWeekOfDate(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        // Calendar months are 0-based, so one is taken off; the time fields keep the current
        // clock, which does not affect the weekday.
        cal.set(year, month - 1, day);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and is mapped to 0..6 for
        // weekDays.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return weekDays[w];
    }

    /**
     * Called after a wheel settles; it re-enables the buttons disabled by msScrollListener and
     * reads every wheel back into the fields, whichever wheel moved.
     */
    LoopListener mLoopListener = new LoopListener() {
        @Override
        public void onItemSelect(int item) {
            mMenuView.findViewById(R.id.btn_current_time).setEnabled(true);
            mMenuView.findViewById(R.id.btn_cancel).setEnabled(true);
            mMenuView.findViewById(R.id.btn_submit).setEnabled(true);
            // The year wheel index plus minYear gives the year; only a changed year triggers a
            // rebuild of the day list.
            if (mYear!=(LoopView.getSelectItem(year)+minYear)){
                mYear = LoopView.getSelectItem(year) + minYear;
                initDays(mYear);
            }
            int mDayIndex = LoopView.getSelectItem(day);
            // A leap year has 366 entries, so index 365 exists only there; after switching to a
            // common year it is pulled back to 364, the last entry of the 365-entry list.
            if (mDayIndex==365 && !isLeapYear(mYear)){
                mDayIndex = 364;
            }
            if (mDayIndex==364 && isLeapYear(mYear)){
                day.setCurrentItem(mDayIndex);
            }
            mHour = LoopView.getSelectItem(hour);
            mMinute = LoopView.getSelectItem(minute);

            Log.e("TAG", "mDayIndex-->" + mDayIndex);
            Log.e("TAG", "days-->" + days.size());
            String currentDay = days.get(mDayIndex);
            Log.e("TAG", "currentDay-->" + currentDay);

            // Labels with a space are "MM月dd日 weekday": the year is prefixed to the part before
            // the space and parsed, so "Y年03月05日" yields month 3 and day 5, since Date.getMonth is
            // 0-based. The "今天" label goes to the else branch and takes today's month and day.
            if (currentDay.contains(" ")) {
                String currentDate = mYear + "年"+currentDay.split(" ")[0];
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                Date date=null;
                try {
                    date = sdf.parse(currentDate);
                    mMonth = date.getMonth()+1;
                    mDay = date.getDate();
                    Log.e("TAG", "mMonth-->" + mMonth);
                    Log.e("TAG", "mDay-->" + mDay);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }else{
                mMonth = calendar.get(Calendar.MONTH) + 1;
                mDay = calendar.get(Calendar.DAY_OF_MONTH);
            }

        }


    };

    /**
     * Disables all three buttons while any wheel is moving, so none of them acts on the fields
     * mid-scroll.
     */
    ScrollListener msScrollListener = new ScrollListener() {
        @Override
        public void onScrolling() {
            mMenuView.findViewById(R.id.btn_current_time).setEnabled(false);
            mMenuView.findViewById(R.id.btn_cancel).setEnabled(false);
            mMenuView.findViewById(R.id.btn_submit).setEnabled(false);
        }
    };

    /**
     * Expects "yyyy-MM-dd", optionally followed by a space and "HH:mm"; empty input, or a year
     * outside the window, resets the fields to the calendar's time. The fields are then pushed to
     * all four wheels.
     */
    public void setDate(String currentTime) {
        if (!TextUtils.isEmpty(currentTime)) {
           String[] allDate =  currentTime.split(" ");
            String[] date = allDate[0].split("-");
            // 只有日期时没有时分部分
            String[] time = allDate.length > 1 ? allDate[1].split(":") : null;
            int newYear = Integer.parseInt(date[0]);
            // The bounds are strict, so only minYear+1 through maxYear-1 are accepted; for current
            // year Y that is Y-49 to Y+49.
            if (newYear > minYear && newYear < maxYear){
                Log.e("TAG", "mYear-->" + mYear);
                // The day list is rebuilt only when the year changes, and this happens before the
                // day index is set at the end.
                if(mYear!=newYear){
                    mYear = newYear;
                    initDays(mYear);
                }
                mYear = newYear;
                mMonth = Integer.parseInt(date[1]);
                mDay = Integer.parseInt(date[2]);
                // A date-only string leaves mHour and mMinute at their previous values.
                if (time != null) {
                    mHour = Integer.parseInt(time[0]);
                    mMinute = Integer.parseInt(time[1]);
                }
                Log.e("TAG", "mDay-->" + mDay);
            }else{
                mYear = calendar.get(Calendar.YEAR);
                mMonth = calendar.get(Calendar.MONTH) + 1;
                mDay = calendar.get(Calendar.DAY_OF_MONTH);
                mHour = calendar.get(Calendar.HOUR_OF_DAY);
                mMinute = calendar.get(Calendar.MINUTE) ;
            }
        }else{
            mYear = calendar.get(Calendar.YEAR);
            mMonth = calendar.get(Calendar.MONTH) + 1;
            mDay = calendar.get(Calendar.DAY_OF_MONTH);
            mHour = calendar.get(Calendar.HOUR_OF_DAY);
            mMinute = calendar.get(Calendar.MINUTE) ;
        }
        year.setCurrentItem(mYear - minYear);
        day.setCurrentItem(getDaysCount(mYear, mMonth, mDay) - 1);
        hour.setCurrentItem(mHour);
        minute.setCurrentItem(mMinute);
    }

    //获取从1月1日到指定的日期的天数
    private int getDaysCount(int year, int month, int day) {
        int res = 0;
        boolean isLeapYear = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
        for (int i = 1; i < month; i++) {
            if (i == 2) {
                res += isLeapYear ? 29 : 28;
            } else if (i == 4 || i == 6 || i == 9 || i == 11) {
                res += 30;
            } else {
                res += 31;
            }
        }
        res += day;
        return res;
    }

}
