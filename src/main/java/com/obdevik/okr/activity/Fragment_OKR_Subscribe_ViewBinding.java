/*
 * Binds the fragment's annotated view fields and click handler to views in its inflated layout,
 * and undoes that on unbind. The constructor looks up each view by id, failing if one is missing
 * or of the wrong type. It also routes clicks on the year and align labels to target.onClick
 * through a debouncing listener. unbind clears the fragment's fields and those listeners, and a
 * second call throws.
 */
package com.obdevik.okr.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdevik.R;

public class Fragment_OKR_Subscribe_ViewBinding implements Unbinder {
  private Fragment_OKR_Subscribe target;

  /**
   * Kept here because unbind nulls the target's tvYear and tvAlign fields before removing the
   * click listeners.
   */
  private View viewTvYear;
  private View viewTvAlign;

  public Fragment_OKR_Subscribe_ViewBinding(final Fragment_OKR_Subscribe target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeContent = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'swipeContent'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onClick'");
    target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
    viewTvYear = view;
    // The debouncing listener ignores repeat clicks until the previous one has been released on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_align, "field 'tvAlign' and method 'onClick'");
    target.tvAlign = Utils.castView(view, R.id.tv_align, "field 'tvAlign'", TextView.class);
    viewTvAlign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Fragment_OKR_Subscribe target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind throws instead of
    // touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeContent = null;
    target.tvYear = null;
    target.tvAlign = null;
    target.mainLayout = null;

    viewTvYear.setOnClickListener(null);
    viewTvYear = null;
    viewTvAlign.setOnClickListener(null);
    viewTvAlign = null;
  }
}
