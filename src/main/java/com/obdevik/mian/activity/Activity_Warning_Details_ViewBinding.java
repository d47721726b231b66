/*
 * Binds the back label, title and content container of Activity_Warning_Details, and routes
 * back-label clicks to the activity's onClick. unbind() nulls the fields and removes that
 * listener.
 */
package com.obdevik.mian.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdevik.R;

public class Activity_Warning_Details_ViewBinding implements Unbinder {
  private Activity_Warning_Details target;

  /**
   * Kept so unbind can detach the click listener after target's fields are cleared.
   */
  private View tvBackView;

  public Activity_Warning_Details_ViewBinding(Activity_Warning_Details target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Warning_Details_ViewBinding(final Activity_Warning_Details target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, so the error message names both.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The debouncing listener ignores further clicks that arrive before the first one has been
    // handled, so one tap calls finish() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, and the activity filters it by id.
        target.onClick(p0);
      }
    });
    target.tvTetle = Utils.findRequiredViewAsType(source, R.id.tv_tetle, "field 'tvTetle'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Activity_Warning_Details target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTetle = null;
    target.llContent = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps it reachable.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
