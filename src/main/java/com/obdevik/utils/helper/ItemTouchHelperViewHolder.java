/*
 * Hooks a row uses to mark itself when a drag starts and to restore itself when the drag ends.
 */
package com.obdevik.utils.helper;

/**
 * A row that marks itself while it is being dragged.
 */
public interface ItemTouchHelperViewHolder {
    void onItemSelected();

    void onItemClear();
}
