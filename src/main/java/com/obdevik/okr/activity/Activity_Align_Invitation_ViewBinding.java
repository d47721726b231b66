/*
 * Wires Activity_Align_Invitation's views the ButterKnife way. The constructor finds each required
 * view in the source tree, casts it and assigns it to the activity's fields. It also attaches
 * debounced click listeners to tv_back and rl_add that forward to the activity's onClick. Those
 * two views are kept so that unbind can detach their listeners later.
 */
package com.obdevik.okr.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdevik.R;

public class Activity_Align_Invitation_ViewBinding implements Unbinder {
  private Activity_Align_Invitation target;

  private View tvBackView;

  private View rlAddView;

  public Activity_Align_Invitation_ViewBinding(Activity_Align_Invitation target) {
    // The one-argument form binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Align_Invitation_ViewBinding(final Activity_Align_Invitation target,
      View source) {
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
    target.tvTetle = Utils.findRequiredViewAsType(source, R.id.tv_tetle, "field 'tvTetle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    // rl_add is bound only for clicks; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.rl_add, "method 'onClick'");
    rlAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_Align_Invitation target = this.target;
    // target is cleared first, so a second unbind call throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTetle = null;
    target.recyclerView = null;
    target.tvAdd = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
    rlAddView.setOnClickListener(null);
    rlAddView = null;
  }
}
