/*
 * Runnable that reports a LoopView's current selected index to that view's loopListener.
 */
package com.welveto.widget.date;

final class LoopRunnable
    implements Runnable
{

    LoopRunnable(LoopView loopView)
    {
        this.loopView = loopView;
    }

    public final void run()
    {
        loopView.loopListener.onItemSelect(LoopView.getSelectItem(loopView));
    }

    final LoopView loopView;
}
