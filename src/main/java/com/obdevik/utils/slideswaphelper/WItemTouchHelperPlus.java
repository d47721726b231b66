/*
 * An ItemTouchHelper that accepts only a PlusItemSlideCallback; attaching it to a RecyclerView
 * turns on the slide-to-reveal rows.
 */
package com.obdevik.utils.slideswaphelper;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * The touch helper that drives a PlusItemSlideCallback on a RecyclerView.
 */
public class WItemTouchHelperPlus extends ItemTouchHelper {
    public WItemTouchHelperPlus(PlusItemSlideCallback callback) {
        super(callback);
    }
}
