/*
 * Draws a vertically scrolling text wheel and turns touches into pixel offsets. The gesture
 * listener adds drag distances to totalScrollY and starts a Timer task on a fling. Handler
 * messages bring the redraws and the final snap onto the main thread. The centred item is positon
 * plus totalScrollY divided by the row height, rounded. After each move, snap folds that offset
 * back into positon so that drawing and selection restart from zero.
 */
package com.welveto.widget.date;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Timer;

/**
 * Wheel that shows arrayList with the selected item in the middle row. A drag moves totalScrollY,
 * a fling runs LoopTimerTask (handler message 1000 redraws, 2000 ends the move); at the end the
 * wheel snaps to the nearest row and LoopRunnable reports the item to the loopListener.
 * Row height is verticalMargin × textHeight; totalScrollY 0 shows item positon.
 */
public class LoopView extends View {
    /**
     * The measured height is seven rows unless the parent's spec limits it.
     */
    private static final int VISIBLE_ROWS = 7;

    /**
     * Pixels scrolled since positon was last set; positive values move toward later items.
     */
    int totalScrollY;
    /**
     * When true, indices wrap around the list in both selection and drawing, and scrolling is not
     * clamped.
     */
    boolean isLoop;
    int positon;
    /**
     * Multiplies textHeight to give the row height, so each row is twice the text height.
     */
    float verticalMargin = 2.0F;
    int textHeight;
    ArrayList<String> arrayList = new ArrayList<>();
    Handler handler;
    LoopListener loopListener;
    private ScrollListener scrollListener;

    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintLine = new Paint();
    private final GestureDetector gestureDetector;
    private Timer timer;
    private int textAlign;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintCenter.setColor(0xFF333333);
        paintOuter.setColor(0xFFAFAFAF);
        paintLine.setColor(Color.LTGRAY);
        setTextSize(16);
        // Bound to the main looper, so messages sent from the fling timer's thread run the redraws
        // and the snap on the UI thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1000) {
                    invalidate();
                } else if (msg.what == 2000) {
                    snap();
                }
            }
        };
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any fling that is still running.
                cancelTimer();
                // Returning true on down lets the detector go on to report scrolls and flings for
                // this gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, which adds to totalScrollY and
                // brings later items into the middle; clamp keeps a non-looping list within its
                // ends.
                totalScrollY = clamp(totalScrollY + (int) distanceY);
                if (scrollListener != null) {
                    scrollListener.onScrolling();
                }
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                cancelTimer();
                if (scrollListener != null) {
                    scrollListener.onScrolling();
                }
                timer = new Timer();
                // Runs at once and then every 20 ms, and the task receives its own timer. Because
                // timer is now non-null, onTouchEvent does not snap on this lift.
                timer.schedule(new LoopTimerTask(LoopView.this, velocityY, timer), 0L, 20L);
                return true;
            }
        });
    }

    /** Index of the item in the middle row. */
    static int getSelectItem(LoopView loopView) {
        int size = loopView.arrayList.size();
        if (size == 0) {
            return 0;
        }
        // With row height 86, positon 3 and totalScrollY 130: 130/86 ≈ 1.51, which rounds to 2,
        // giving index 5.
        int index = loopView.positon + Math.round(loopView.totalScrollY / loopView.itemHeight());
        if (loopView.isLoop) {
            // Wraps both ways: with 5 items, index 5 gives 0 and index -2 gives 3, because Java's
            // % keeps the sign of the left operand.
            return ((index % size) + size) % size;
        }
        // Without looping, the index is held to the first and last items.
        return Math.max(0, Math.min(size - 1, index));
    }

    public void setArrayList(ArrayList<String> arrayList) {
        // The list is stored as given, and positon is left unchanged.
        this.arrayList = arrayList;
        invalidate();
    }

    public void setCurrentItem(int item) {
        positon = item;
        // Clears any drag offset, so the given item sits exactly in the middle row.
        totalScrollY = 0;
        invalidate();
    }

    public void setLoopListener(LoopListener loopListener) {
        this.loopListener = loopListener;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /** 1 draws the items right-aligned, 2 left-aligned, anything else centred. */
    public void setTextAlign(int textAlign) {
        this.textAlign = textAlign;
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(int size) {
        // sp to px: 16 sp at scaledDensity 2.0 gives 32 px.
        float px = size * getResources().getDisplayMetrics().scaledDensity;
        paintCenter.setTextSize(px);
        paintOuter.setTextSize(px);
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        // The row height uses the larger of the text size and the font's ascent-to-descent span,
        // rounded up.
        textHeight = (int) Math.ceil(Math.max(px, fm.descent - fm.ascent));
        // A new layout is requested because the measured height depends on textHeight.
        requestLayout();
        invalidate();
    }

    private float itemHeight() {
        return verticalMargin * textHeight;
    }

    private int clamp(int scrollY) {
        if (isLoop || arrayList.isEmpty()) {
            return scrollY;
        }
        // The bounds stop the first item from moving below the middle and the last from moving
        // above it: positon 2, 10 items and row height 86 give a range of -172 to 602.
        int min = (int) (-positon * itemHeight());
        int max = (int) ((arrayList.size() - 1 - positon) * itemHeight());
        return Math.max(min, Math.min(max, scrollY));
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** Moves the wheel onto the nearest row and reports the item there. */
    private void snap() {
        // Folds the scroll offset into positon and zeroes it, so later drags and draws start from
        // the chosen row.
        positon = getSelectItem(this);
        totalScrollY = 0;
        invalidate();
        if (loopListener != null) {
            // The report is posted, so it runs after this handler message has finished.
            handler.post(new LoopRunnable(this));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Checked after the detector has seen the event. A lift that ends a fling has already
        // created the timer, so only a plain drag or tap snaps here.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && timer == null) {
            handler.sendEmptyMessage(2000);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A row height of 86 gives 602 px, which resolveSize reduces if the parent's spec is
        // smaller.
        int height = (int) (itemHeight() * VISIBLE_ROWS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = arrayList.size();
        if (size == 0) {
            return;
        }
        float h = itemHeight();
        // steps counts the whole rows scrolled, and offset holds the remaining pixels, within half
        // a row either way.
        int steps = Math.round(totalScrollY / h);
        float offset = totalScrollY - steps * h;
        int center = positon + steps;
        float midY = getHeight() / 2f;
        // Half the sum of descent and ascent, normally negative; subtracting it centres the text
        // vertically on its row's midline.
        float baseline = (paintCenter.getFontMetrics().descent + paintCenter.getFontMetrics().ascent) / 2f;
        // Draws enough rows on each side to cover half the height plus one spare, so partly
        // visible rows at the edges also appear.
        int half = (int) Math.ceil(getHeight() / h / 2) + 1;
        for (int k = -half; k <= half; k++) {
            int index = center + k;
            if (isLoop) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            String text = arrayList.get(index);
            float y = midY + k * h - offset - baseline;
            // Only the middle row, and only while it lies within half a row of the centre, uses
            // the darker centre paint.
            Paint paint = k == 0 && Math.abs(offset) < h / 2 ? paintCenter : paintOuter;
            float w = paint.measureText(text);
            float x;
            if (textAlign == 1) {
                x = getWidth() - getPaddingRight() - w;
            } else if (textAlign == 2) {
                x = getPaddingLeft();
            } else {
                x = (getWidth() - w) / 2f;
            }
            canvas.drawText(text, x, y, paint);
        }
        // Two lines one row height apart frame the middle row.
        canvas.drawLine(0, midY - h / 2, getWidth(), midY - h / 2, paintLine);
        canvas.drawLine(0, midY + h / 2, getWidth(), midY + h / 2, paintLine);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the fling timer so it does not keep running after the view is gone.
        cancelTimer();
        super.onDetachedFromWindow();
    }
}
