/*
 * Wires Activity_Next_One_Level's view fields and click handlers. The constructor looks up each
 * required view by id and assigns it to the target, and unbind undoes this. tv_back and tv_tips
 * both call the target's onClick through debouncing listeners.
 */
package com.obdevik.okr.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdevik.R;

public class Activity_Next_One_Level_ViewBinding implements Unbinder {
  private Activity_Next_One_Level target;

  private View viewTvBack;

  private View viewTvTips;

  public Activity_Next_One_Level_ViewBinding(Activity_Next_One_Level target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Next_One_Level_ViewBinding(final Activity_Next_One_Level target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not in the layout; the description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    viewTvBack = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // processed, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.reTietle = Utils.findRequiredViewAsType(source, R.id.re_tietle, "field 'reTietle'", RelativeLayout.class);
    target.llNextContainer = Utils.findRequiredViewAsType(source, R.id.ll_next_container, "field 'llNextContainer'", LinearLayout.class);
    target.rlKong = Utils.findRequiredViewAsType(source, R.id.rl_kong, "field 'rlKong'", RelativeLayout.class);
    target.swipeContent = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'swipeContent'", SwipeRefreshLayout.class);
    // tv_tips has no field; its view is kept only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_tips, "method 'onClick'");
    viewTvTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_Next_One_Level target = this.target;
    // A second unbind throws instead of running against a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.reTietle = null;
    target.llNextContainer = null;
    target.rlKong = null;
    target.swipeContent = null;

    // Detaching the listeners stops these views from holding a reference to the activity.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewTvTips.setOnClickListener(null);
    viewTvTips = null;
  }
}
