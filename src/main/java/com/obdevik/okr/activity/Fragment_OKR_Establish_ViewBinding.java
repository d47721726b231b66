/*
 * Binds the fragment's views by id and routes clicks on the year label, alignment label and fab to
 * its onClick. The views whose clicks are routed are kept so unbind can remove their listeners.
 * unbind nulls the fragment's view fields and clears the binding, so a second call throws.
 */
package com.obdevik.okr.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdevik.R;

public class Fragment_OKR_Establish_ViewBinding implements Unbinder {
  private Fragment_OKR_Establish target;

  private View tvYearView;
  private View tvAlignView;
  private View fabView;

  public Fragment_OKR_Establish_ViewBinding(final Fragment_OKR_Establish target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the given field text if the id is missing or the view has the wrong
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeContent = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'swipeContent'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onClick'");
    target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
    // Kept only so unbind can detach this listener later.
    tvYearView = view;
    // The debouncing listener drops rapid repeat clicks before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_align, "field 'tvAlign' and method 'onClick'");
    target.tvAlign = Utils.castView(view, R.id.tv_align, "field 'tvAlign'", TextView.class);
    tvAlignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", TextView.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Fragment_OKR_Establish target = this.target;
    // Clearing target first makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeContent = null;
    target.tvYear = null;
    target.tvAlign = null;
    target.fab = null;
    target.rlTitle = null;

    // Listeners are removed before the references are dropped.
    tvYearView.setOnClickListener(null);
    tvYearView = null;
    tvAlignView.setOnClickListener(null);
    tvAlignView = null;
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
