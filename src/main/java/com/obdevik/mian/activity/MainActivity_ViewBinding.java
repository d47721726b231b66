/*
 * Binds MainActivity's fields to the views under one root, and sends clicks on two of them to the
 * activity's onClick. All fourteen lookups are required, so a layout that lacks any id makes the
 * constructor throw. unbind clears the fields, then detaches both listeners through the views kept
 * in ivSetView and ivSearchView, and it may run only once.
 */
package com.obdevik.mian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdevik.R;

/**
 * Wires MainActivity's fields to views and sends iv_set and iv_search clicks to onClick. The tabs
 * reach onTabClicked through the layout's android:onClick.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which checks it to reject a second call.
   */
  private MainActivity target;

  /**
   * Held only so unbind can remove the listeners after the activity's own fields are nulled.
   */
  private View ivSetView;
  private View ivSearchView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so call it after setContentView, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Found once and then cast, so the field and the listener share one view; the quoted text
    // names both in a missing-view error.
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'onClick'");
    target.ivSet = Utils.castView(view, R.id.iv_set, "field 'ivSet'", ImageView.class);
    ivSetView = view;
    // Debounced: after one click, further clicks on any debounced view are dropped until the main
    // thread runs again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same onClick with the view, so it must branch on that view to
        // tell settings from search.
        target.onClick(p0);
      }
    });
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
    // rb1 to rb4 get fields only; this binding attaches nothing to them.
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
    target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb4, "field 'rb4'", RadioButton.class);
    target.tvAvatar = Utils.findRequiredViewAsType(source, R.id.tv_avatar, "field 'tvAvatar'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_Avatar, "field 'ivAvatar'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSeat = Utils.findRequiredViewAsType(source, R.id.tv_seat, "field 'tvSeat'", TextView.class);
    target.tvNewsNumber = Utils.findRequiredViewAsType(source, R.id.tv_news_number, "field 'tvNewsNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws here, so it must be called exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view, including those with no listener.
    target.ivSet = null;
    target.cardview = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.tvAvatar = null;
    target.ivAvatar = null;
    target.rlTitle = null;
    target.fragmentContainer = null;
    target.title = null;
    target.ivSearch = null;
    target.tvSeat = null;
    target.tvNewsNumber = null;

    // The listeners capture target, so removing them breaks the path from these views back to the
    // activity.
    ivSetView.setOnClickListener(null);
    ivSetView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
