/*
 * Connects Activity_See_Details to its layout. The constructor finds each required view by id in
 * the source view and casts it into the matching activity field. It routes clicks on tv_back and
 * iv_piaojutupian to the activity's onClick through debouncing listeners. unbind reverses this by
 * nulling the activity's fields and detaching both listeners, and it can run only once.
 */
package com.obdevik.invoice.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdevik.R;

public class Activity_See_Details_ViewBinding implements Unbinder {
  private Activity_See_Details target;

  /**
   * Kept so that unbind can detach the listener from the same view it was set on.
   */
  private View view7f09055f;

  private View view7f090243;

  public Activity_See_Details_ViewBinding(Activity_See_Details target) {
    // With no explicit source the window's decor view is searched, so the layout must already be
    // set, or findRequiredView fails.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_See_Details_ViewBinding(final Activity_See_Details target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view7f09055f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_piaojutupian, "field 'ivPiaojutupian' and method 'onClick'");
    target.ivPiaojutupian = Utils.castView(view, R.id.iv_piaojutupian, "field 'ivPiaojutupian'", ImageView.class);
    view7f090243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvZhuangtai = Utils.findRequiredViewAsType(source, R.id.tv_zhuangtai, "field 'tvZhuangtai'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Activity_See_Details target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.ivPiaojutupian = null;
    target.tvZhuangtai = null;
    target.recyclerView = null;

    view7f09055f.setOnClickListener(null);
    view7f09055f = null;
    view7f090243.setOnClickListener(null);
    view7f090243 = null;
  }
}
