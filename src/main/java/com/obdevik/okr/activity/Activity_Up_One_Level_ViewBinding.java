/*
 * Wires Activity_Up_One_Level to its layout. It binds eight views by id, and three of them get
 * debouncing click listeners that all call the activity's onClick. Those three views are also kept
 * here so unbind can remove their listeners. Calling unbind a second time throws.
 */
package com.obdevik.okr.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdevik.R;

public class Activity_Up_One_Level_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated call is detected.
   */
  private Activity_Up_One_Level target;

  private View viewTvBack;

  private View viewIvFenzhitu;

  private View viewTvTips;

  public Activity_Up_One_Level_ViewBinding(Activity_Up_One_Level target) {
    // Searches the window's decor view, so the activity's content layout must be set before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Up_One_Level_ViewBinding(final Activity_Up_One_Level target, View source) {
    this.target = target;

    View view;
    // The lookup throws if tv_back is missing or is not a TextView; iv_fenzhitu is also cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_fenzhitu, "field 'ivFenzhitu' and method 'onClick'");
    target.ivFenzhitu = Utils.castView(view, R.id.iv_fenzhitu, "field 'ivFenzhitu'", TextView.class);
    viewIvFenzhitu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvObjective = Utils.findRequiredViewAsType(source, R.id.tv_objective, "field 'tvObjective'", TextView.class);
    target.llKrContainer = Utils.findRequiredViewAsType(source, R.id.ll_kr_container, "field 'llKrContainer'", LinearLayout.class);
    target.llNextContainer = Utils.findRequiredViewAsType(source, R.id.ll_next_container, "field 'llNextContainer'", LinearLayout.class);
    target.rlShuanji = Utils.findRequiredViewAsType(source, R.id.rl_shuanji, "field 'rlShuanji'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tips, "field 'tvTips' and method 'onClick'");
    target.tvTips = Utils.castView(view, R.id.tv_tips, "field 'tvTips'", TextView.class);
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
    Activity_Up_One_Level target = this.target;
    // The second call fails here, before it reaches the listener removal below, which would
    // otherwise act on null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvName = null;
    target.ivFenzhitu = null;
    target.tvObjective = null;
    target.llKrContainer = null;
    target.llNextContainer = null;
    target.rlShuanji = null;
    target.tvTips = null;

    // Removes each listener, since it holds the activity, and only then nulls the view field.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewIvFenzhitu.setOnClickListener(null);
    viewIvFenzhitu = null;
    viewTvTips.setOnClickListener(null);
    viewTvTips = null;
  }
}
