/*
 * Wires Activity_Select_People to its layout. Nine views become activity fields, including two
 * RecyclerViews, a SwipeRefreshLayout and a ClearEditText. Clicks on tv_determine,
 * tv_selected_number, iv_scan_code and tv_back go through debouncing listeners to the activity's
 * onClick; the last two are click hooks only, with no field. The clickable views are kept here so
 * unbind can later detach their listeners, null every field, and reject a second call with
 * IllegalStateException.
 */
package com.obdevik.mian.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welveto.widget.ClearEditText;
import com.obdevik.R;

public class Activity_Select_People_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null here and throws.
   */
  private Activity_Select_People target;

  /**
   * Holds the tv_determine view so unbind can detach its listener; the next three fields do the
   * same for tv_selected_number, iv_scan_code and tv_back.
   */
  private View view2131297663;

  private View view2131297797;

  private View view2131296842;

  private View view2131297631;

  public Activity_Select_People_ViewBinding(Activity_Select_People target) {
    // Looks views up in the activity's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Select_People_ViewBinding(final Activity_Select_People target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType casts each view to the expected type and throws when the id is
    // missing or the type differs.
    target.swipeContent = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'swipeContent'", SwipeRefreshLayout.class);
    target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rvLabel, "field 'rvLabel'", RecyclerView.class);
    target.rvBook = Utils.findRequiredViewAsType(source, R.id.rvBook, "field 'rvBook'", RecyclerView.class);
    target.textSearch = Utils.findRequiredViewAsType(source, R.id.text_search, "field 'textSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_determine, "field 'tvDetermine' and method 'onClick'");
    target.tvDetermine = Utils.castView(view, R.id.tv_determine, "field 'tvDetermine'", TextView.class);
    view2131297663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selected_number, "field 'tvSelectedNumber' and method 'onClick'");
    target.tvSelectedNumber = Utils.castView(view, R.id.tv_selected_number, "field 'tvSelectedNumber'", TextView.class);
    view2131297797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlDetermine = Utils.findRequiredViewAsType(source, R.id.rl_determine, "field 'rlDetermine'", RelativeLayout.class);
    // viewLine is taken as a plain View, so no cast is applied.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // iv_scan_code and tv_back are only click hooks and get no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_scan_code, "method 'onClick'");
    view2131296842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view2131297631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_Select_People target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeContent = null;
    target.rvLabel = null;
    target.rvBook = null;
    target.textSearch = null;
    target.tvDetermine = null;
    target.tvSelectedNumber = null;
    target.tvTitle = null;
    target.rlDetermine = null;
    target.viewLine = null;

    // Each anonymous listener captures the final target, so clearing them stops these views from
    // keeping the activity reachable.
    view2131297663.setOnClickListener(null);
    view2131297663 = null;
    view2131297797.setOnClickListener(null);
    view2131297797 = null;
    view2131296842.setOnClickListener(null);
    view2131296842 = null;
    view2131297631.setOnClickListener(null);
    view2131297631 = null;
  }
}
