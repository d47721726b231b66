/*
 * Draws short vertical lines that fall down the view and wrap back above the top. Parallel arrays
 * hold each drop's position and speed. The first frame with a non-zero size scatters the drops
 * over the full height. Each frame then draws the drops, moves them down and, while running is
 * true, asks for the next frame.
 */
package com.obdevik.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Falling-rain effect: start(true) lets the drops fall frame by frame, start(false) stops them.
 */
public class RainView extends View {
    private static final int DROPS = 40;
    /**
     * Entry i of x, y and speed together describe drop i.
     */
    private final float[] x = new float[DROPS];
    private final float[] y = new float[DROPS];
    private final float[] speed = new float[DROPS];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private boolean running;
    /**
     * Set on the first frame that has a size and never reset, so stopping and starting again keeps
     * the drops where they were.
     */
    private boolean seeded;

    public RainView(Context context) {
        this(context, null);
    }

    public RainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x99FFFFFF);
        paint.setStrokeWidth(3f);
    }

    public void start(boolean start) {
        running = start;
        // Redrawing is what starts or ends the loop: with running false, onDraw draws nothing and
        // posts no next frame, so the view comes out empty.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // At zero size every drop would land at 0,0, so seeding waits until the view has been laid
        // out.
        if (!running || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (!seeded) {
            for (int i = 0; i < DROPS; i++) {
                drop(i, random.nextFloat() * getHeight());
            }
            seeded = true;
        }
        for (int i = 0; i < DROPS; i++) {
            canvas.drawLine(x[i], y[i], x[i], y[i] + 30f, paint);
            // Speed is in pixels per frame, so the fall rate follows the display's frame rate.
            y[i] += speed[i];
            if (y[i] > getHeight()) {
                // Starting at -30 lets the 30-pixel line slide in from above instead of popping
                // into view.
                drop(i, -30f);
            }
        }
        postInvalidateOnAnimation();
    }

    private void drop(int i, float top) {
        x[i] = random.nextFloat() * getWidth();
        y[i] = top;
        // Speeds fall between 10 and 25 pixels per frame.
        speed[i] = 10f + random.nextFloat() * 15f;
    }
}
