/*
 * Gives the slide callback the view to move and how far, in pixels, that view may slide left.
 */
package com.obdevik.utils.slideswaphelper;

import android.view.View;

/**
 * A row whose front view slides left to uncover actions of the given width.
 */
public interface SlideSwapAction {
    float getActionWidth();

    View ItemView();
}
