/*
 * Countdown button whose start may be called again at any time; each call cancels and replaces the
 * running timer.
 */
package com.welveto.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * "Get code" button: start() disables it and counts 60 s down in its text, then restores the
 * text and enables it again.
 */
public class VerifyCodeButton extends AppCompatTextView {
    /**
     * 60,000 ms in total, ticking every 1,000 ms.
     */
    private static final long TOTAL = 60 * 1000L;
    private CharSequence normalText;
    private CountDownTimer timer;

    public VerifyCodeButton(Context context) {
        this(context, null);
    }

    public VerifyCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        if (timer != null) {
            timer.cancel();
        }
        // The label is captured only once, so a restart during a countdown does not save the
        // countdown text as the normal label.
        if (normalText == null) {
            normalText = getText();
        }
        setEnabled(false);
        timer = new CountDownTimer(TOTAL, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 59,400 ms left shows 60, and 400 ms left shows 1.
                setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                setText(normalText);
                setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops later ticks and onFinish from changing the text of a view that has
        // left its window.
        if (timer != null) {
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }
}
