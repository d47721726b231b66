/*
 * Lets a row slide left to uncover its actions without ever being removed. ItemTouchHelper reports
 * the finger's offset to onChildDraw, which moves only the row's front view, clamps it between 0
 * and minus the action width, and snaps it open or shut on release. The threshold overrides keep a
 * swipe from ever completing. current and startX keep the offset a gesture began from, so an open
 * row can be dragged shut.
 */
package com.obdevik.utils.slideswaphelper;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe to reveal: a row's front view (SlideSwapAction.ItemView) follows the finger between closed
 * and open by the action width; on release it stays open if it was pulled past half of that width.
 * A row is never swiped away.
 */
public class PlusItemSlideCallback extends ItemTouchHelper.Callback {
    /**
     * The row being dragged now; it is reset when the finger lifts or the row is cleared, so the
     * next gesture reads its start offset again.
     */
    private RecyclerView.ViewHolder current;
    private float startX;

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof SlideSwapAction) {
            // Rows that are not a SlideSwapAction get no flags and cannot be slid.
            return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        }
        return 0;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // No offset reaches this fraction, so a row is never counted as swiped and onSwiped never
        // does anything.
        return Float.MAX_VALUE;
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        // No fling is fast enough to count as a swipe either.
        return Float.MAX_VALUE;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (!(viewHolder instanceof SlideSwapAction)) {
            return;
        }
        // super is not called, so the row's own view stays put and only the front view moves.
        View front = ((SlideSwapAction) viewHolder).ItemView();
        float width = ((SlideSwapAction) viewHolder).getActionWidth();
        if (isCurrentlyActive) {
            if (current != viewHolder) {
                current = viewHolder;
                startX = front.getTranslationX();
            }
            // Example with a width of 200: an open row starts at -200, and dragging right by 50
            // gives -150, which is kept because it lies within -200..0.
            front.setTranslationX(Math.max(-width, Math.min(0, startX + dX)));
        } else {
            current = null;
            // From -150 the row snaps open to -200 because it is past -100; from -80 it snaps shut
            // to 0.
            front.setTranslationX(front.getTranslationX() < -width / 2 ? -width : 0);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        current = null;
    }
}
