/*
 * Interface that a drag callback drives: each move reports the row's old and new adapter
 * positions, and one final call follows every finished drag.
 */
package com.obdevik.utils.helper;

/**
 * An adapter whose rows can be dragged into a new order.
 */
public interface ItemTouchHelperAdapter {
    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

    /** Called once a drag has ended, so the rows can be bound again. */
    void onNotifyData();
}
