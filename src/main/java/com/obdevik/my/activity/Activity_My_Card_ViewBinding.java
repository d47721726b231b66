/*
 * Connects an Activity_My_Card to its layout. The back and add-card views are stored in the
 * activity and their taps go to its onClick, and the card list and empty-state views are stored as
 * well. unbind can run once; it nulls all four fields and removes both listeners.
 */
package com.obdevik.my.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdevik.R;

public class Activity_My_Card_ViewBinding implements Unbinder {
  private Activity_My_Card target;

  private View tvBackView;

  private View tvAddCardView;

  public Activity_My_Card_ViewBinding(Activity_My_Card target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_My_Card_ViewBinding(final Activity_My_Card target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The debounced listener ignores a second tap that arrives before the first has been handled,
    // so a double tap on add does not open two add screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_card, "field 'tvAddCard' and method 'onClick'");
    target.tvAddCard = Utils.castView(view, R.id.tv_add_card, "field 'tvAddCard'", TextView.class);
    tvAddCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recyclerVcards = Utils.findRequiredViewAsType(source, R.id.recycler_vcards, "field 'recyclerVcards'", RecyclerView.class);
    target.reNoData = Utils.findRequiredViewAsType(source, R.id.re_no_data, "field 'reNoData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Activity_My_Card target = this.target;
    // Calling unbind a second time throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvAddCard = null;
    target.recyclerVcards = null;
    target.reNoData = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvAddCardView.setOnClickListener(null);
    tvAddCardView = null;
  }
}
