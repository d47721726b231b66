/*
 * Callback that LoopRunnable invokes with a wheel's selected item index.
 */
package com.welveto.widget.date;

public interface LoopListener {
    public void onItemSelect(int item);
}
