/*
 * Connects the search activity's fields to views found under a root view and routes tv_back clicks
 * to the activity's onClick; unbind undoes this. The one-argument constructor uses the window's
 * decor view as the root. A missing view or a view of the wrong type makes the lookup fail during
 * construction.
 */
package com.obdevik.cloud.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welveto.widget.ClearEditText;
import com.obdevik.R;

public class Activity_Cloud_Search_ViewBinding implements Unbinder {
  private Activity_Cloud_Search target;

  private View tvBackView;

  public Activity_Cloud_Search_ViewBinding(Activity_Cloud_Search target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Cloud_Search_ViewBinding(final Activity_Cloud_Search target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    // Keeps the back view so unbind can detach its click listener after the activity field is
    // cleared.
    tvBackView = view;
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession before passing
    // a click on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTetle = Utils.findRequiredViewAsType(source, R.id.tv_tetle, "field 'tvTetle'", TextView.class);
    target.textSearch = Utils.findRequiredViewAsType(source, R.id.text_search, "field 'textSearch'", ClearEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Activity_Cloud_Search target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTetle = null;
    target.textSearch = null;
    target.recyclerView = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
