/*
 * Connects the views of Activity_OKR_Home's layout to the activity's fields and sends clicks on
 * the back, two tab, fenzhi and search views to the activity's single onClick, which must tell
 * them apart by view id. The constructor does every lookup at once, and unbind undoes it by
 * nulling the activity's fields and removing the click listeners it added. Each binding object can
 * be unbound only once.
 */
package com.obdevik.okr.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdevik.R;

public class Activity_OKR_Home_ViewBinding implements Unbinder {
  private Activity_OKR_Home target;

  /**
   * Views that got a click listener are kept here so unbind can remove exactly those listeners; rg
   * and viewPagerWorkOrder get none and are not kept.
   */
  private View viewTvBack;

  private View viewRb1;

  private View viewRb2;

  private View viewTvFenzhi;

  private View viewTvSearch;

  public Activity_OKR_Home_ViewBinding(Activity_OKR_Home target) {
    // Uses the window's decor view as the search root, so the activity must already have set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_OKR_Home_ViewBinding(final Activity_OKR_Home target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is absent from the layout, so
    // a missing view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    viewTvBack = view;
    // The debouncing listener ignores clicks that arrive before the main thread has finished with
    // the previous one, so a double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb1, "field 'rb1' and method 'onClick'");
    target.rb1 = Utils.castView(view, R.id.rb1, "field 'rb1'", RadioButton.class);
    viewRb1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb2, "field 'rb2' and method 'onClick'");
    target.rb2 = Utils.castView(view, R.id.rb2, "field 'rb2'", RadioButton.class);
    viewRb2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_fenzhi, "field 'tvFenzhi' and method 'onClick'");
    target.tvFenzhi = Utils.castView(view, R.id.tv_fenzhi, "field 'tvFenzhi'", TextView.class);
    viewTvFenzhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPagerWorkOrder = Utils.findRequiredViewAsType(source, R.id.view_pager_work_order, "field 'viewPagerWorkOrder'", ViewPager.class);
  }

  @Override
  public void unbind() {
    Activity_OKR_Home target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rg = null;
    target.tvFenzhi = null;
    target.tvSearch = null;
    target.viewPagerWorkOrder = null;

    // Clearing the listeners releases the anonymous listeners, which hold the activity.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewRb1.setOnClickListener(null);
    viewRb1 = null;
    viewRb2.setOnClickListener(null);
    viewRb2 = null;
    viewTvFenzhi.setOnClickListener(null);
    viewTvFenzhi = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
