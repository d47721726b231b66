/*
 * Connects an Activity_UpdateContent to its layout. The back view is stored and its taps go to the
 * activity's onClick, and the contents text view is stored too. unbind can run once; it nulls both
 * fields and removes the listener.
 */
package com.obdevik.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdevik.R;

public class Activity_UpdateContent_ViewBinding implements Unbinder {
  private Activity_UpdateContent target;

  private View tvBackView;

  public Activity_UpdateContent_ViewBinding(Activity_UpdateContent target) {
    // With no root given, the window's decor view is searched, so setContentView must be called
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_UpdateContent_ViewBinding(final Activity_UpdateContent target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvContents = Utils.findRequiredViewAsType(source, R.id.tv_contents, "field 'tvContents'", TextView.class);
  }

  @Override
  public void unbind() {
    Activity_UpdateContent target = this.target;
    // A second unbind throws here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvContents = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
