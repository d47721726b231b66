/*
 * Performs a two-stage card-flip animation that swaps one view for another and then starts a rain
 * effect.
 */
package com.obdevik.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.obdevik.utils.view.RainView;

public class AnimUtil {
    /**
     * The old view turns 0 to 90 degrees. When it ends, it is hidden and the new view turns from
     * -90 to 0, so each stage lasts the given time. After the second stage the container is shown
     * and the rain starts.
     */
    public static void FlipAnimatorXViewShow(final View oldView, final View newView, View ll, final RainView rainView, final long time) {
        final ObjectAnimator animator = ObjectAnimator.ofFloat(oldView, "rotationY", 0.0f, 90f);
        final ObjectAnimator animator2 = ObjectAnimator.ofFloat(newView, "rotationY", -90f, 0f);
        // A tension of 2.0 makes the new view swing past 0 degrees before it settles, which gives
        // the bounce.
        animator2.setInterpolator(new OvershootInterpolator(2.0f));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                oldView.setVisibility(View.GONE);
                animator2.setDuration(time).start();
                newView.setVisibility(View.VISIBLE);
                rainView.setVisibility(View.VISIBLE);
            }
        });
        animator.setDuration(time).start();
        // This listener is added after the first animator starts but before that animator's end
        // listener starts the second one, so it is in place when the second animator ends.
        animator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ll.setVisibility(View.VISIBLE);
                rainView.start(true);
            }
        });
        animator2.setDuration(time);
    }
}
