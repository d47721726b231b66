/*
 * Wires Activity_add_Card's annotated fields to views found by ID. Clicks on the back and save
 * views are routed to its onClick through debouncing listeners. unbind reverses this, nulling the
 * fields and listeners, and throws if called again.
 */
package com.obdevik.my.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdevik.R;

public class Activity_add_Card_ViewBinding implements Unbinder {
  private Activity_add_Card target;

  private View viewTvBack;
  private View viewBtnSave;

  public Activity_add_Card_ViewBinding(Activity_add_Card target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_add_Card_ViewBinding(final Activity_add_Card target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the ID is missing; the description names both the field and
    // the click method.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    // Kept so unbind can detach the listener.
    viewTvBack = view;
    // Debouncing ignores a click that follows too closely, limiting duplicate saves from a double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.templateRecycler = Utils.findRequiredViewAsType(source, R.id.template_recycler, "field 'templateRecycler'", RecyclerView.class);
    target.llXinxiContainer = Utils.findRequiredViewAsType(source, R.id.ll_xinxi_container, "field 'llXinxiContainer'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    Activity_add_Card target = this.target;
    // target doubles as the bound flag; clearing it makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.btnSave = null;
    target.templateRecycler = null;
    target.llXinxiContainer = null;
    target.tvTitle = null;

    // Detaching listeners drops their references to the activity.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
