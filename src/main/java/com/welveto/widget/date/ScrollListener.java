/*
 * Callback that a wheel fires on each drag step and at the start of a fling.
 */
package com.welveto.widget.date;

/**
 * Told while a wheel is being dragged or flung.
 */
public interface ScrollListener {
    void onScrolling();
}
