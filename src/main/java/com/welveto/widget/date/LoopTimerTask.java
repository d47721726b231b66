/*
 * Runs the fling animation of a LoopView on a Timer. Each tick moves totalScrollY by the current
 * speed, slows it, and posts message 1000 to the view's handler. Once the speed falls to 20 or
 * below, it cancels its own timer and posts 2000.
 */
package com.welveto.widget.date;

import java.util.Timer;
import java.util.TimerTask;

final class LoopTimerTask extends TimerTask
{
    final LoopView loopView;
    final float startVelocity;
    final Timer timer;
    float velocity;

    LoopTimerTask(LoopView loopView, float startVelocity, Timer timer)
    {
        this.loopView = loopView;
        this.startVelocity = startVelocity;
        this.timer = timer;
        // Integer.MAX_VALUE marks that the first run has not yet set velocity from startVelocity.
        velocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run()
    {
        // Speed is capped at 2000 in either direction, so 3500 becomes 2000 while -800 stays -800.
        if(velocity == Integer.MAX_VALUE)
            if(Math.abs(startVelocity) > 2000F)
            {
                if(startVelocity > 0.0F)
                    velocity = 2000F;
                else
                    velocity = -2000F;
            } else
            {
                velocity = startVelocity;
            }
        if(!(Math.abs(velocity) >= 0.0F && Math.abs(velocity) <= 20F))
        {
            // One tick moves velocity/100 units, so a speed of 2000 moves 20; the speed then drops
            // by 20 toward zero.
            int i = (int)(velocity * 10F / 1000F);
            loopView.totalScrollY = loopView.totalScrollY - i;
            // Without looping, hitting either end pins totalScrollY to that end and sets the speed
            // to ±40. The step below cuts that to ±20, so the next run stops.
            if(!loopView.isLoop)
            {
                if(loopView.totalScrollY <= (int)(-loopView.positon * (loopView.verticalMargin * loopView.textHeight)))
                {
                    velocity = 40F;
                    loopView.totalScrollY = (int)(-loopView.positon * (loopView.verticalMargin * loopView.textHeight));
                } else
                if(loopView.totalScrollY >= (int)((loopView.arrayList.size() - 1 - loopView.positon) * (loopView.verticalMargin * loopView.textHeight)))
                {
                    loopView.totalScrollY = (int)((loopView.arrayList.size() - 1 - loopView.positon) * (loopView.verticalMargin * loopView.textHeight));
                    velocity = -40F;
                }
            }
            if(velocity < 0.0F)
                velocity = velocity + 20F;
            else
                velocity = velocity - 20F;
            loopView.handler.sendEmptyMessage(1000);
        } else
        {
            timer.cancel();
            loopView.handler.sendEmptyMessage(2000);
            return;
        }
    }
}
