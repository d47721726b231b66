/*
 * Wires Activity_Invoice_Folder's views by id. tv_back, tv_tips, tv_my_bill and ll_content are
 * stored in its fields, and tv_back, tv_my_bill and tv_piaojushibie get debouncing listeners that
 * all call its onClick. unbind reverses this by clearing the fields and listeners, and it may run
 * only once.
 */
package com.obdevik.invoice.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdevik.R;

public class Activity_Invoice_Folder_ViewBinding implements Unbinder {
  private Activity_Invoice_Folder target;

  /**
   * Kept so unbind can remove the click listeners.
   */
  private View tvBackView;
  private View tvMyBillView;
  private View tvPiaojuView;

  public Activity_Invoice_Folder_ViewBinding(Activity_Invoice_Folder target) {
    // Looks up views under the activity's decor view, which covers its whole window.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Invoice_Folder_ViewBinding(final Activity_Invoice_Folder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_bill, "field 'tvMyBill' and method 'onClick'");
    target.tvMyBill = Utils.castView(view, R.id.tv_my_bill, "field 'tvMyBill'", TextView.class);
    tvMyBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // tv_piaojushibie has no field in the activity, only a click handler.
    view = Utils.findRequiredView(source, R.id.tv_piaojushibie, "method 'onClick'");
    tvPiaojuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_Invoice_Folder target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTips = null;
    target.tvMyBill = null;
    target.llContent = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvMyBillView.setOnClickListener(null);
    tvMyBillView = null;
    tvPiaojuView.setOnClickListener(null);
    tvPiaojuView = null;
  }
}
