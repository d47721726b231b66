/*
 * Connects Activity_MyInvoice's four labels, its list and its filter bar to the views in its
 * layout, and routes taps on the labels to the activity's onClick. The constructor looks each view
 * up by id and stores it in the activity's fields. unbind later clears those fields and the label
 * listeners, and may run only once.
 */
package com.obdevik.invoice.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdevik.R;

public class Activity_MyInvoice_ViewBinding implements Unbinder {
  private Activity_MyInvoice target;

  private View viewBack;
  private View viewType;
  private View viewShijian;
  private View viewZhuangtai;

  public Activity_MyInvoice_ViewBinding(Activity_MyInvoice target) {
    // Looks the views up from the whole window, through the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_MyInvoice_ViewBinding(final Activity_MyInvoice target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the message names the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    // Kept so that unbind can remove the listener set below.
    viewBack = view;
    // All four labels forward to the same onClick, which switches on the view id; the debouncing
    // listener drops a repeat tap that follows the first too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    viewType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shijian, "field 'tvShijian' and method 'onClick'");
    target.tvShijian = Utils.castView(view, R.id.tv_shijian, "field 'tvShijian'", TextView.class);
    viewShijian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhuangtai, "field 'tvZhuangtai' and method 'onClick'");
    target.tvZhuangtai = Utils.castView(view, R.id.tv_zhuangtai, "field 'tvZhuangtai'", TextView.class);
    viewZhuangtai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views get no click handling, so no view is kept for unbind.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Activity_MyInvoice target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvType = null;
    target.tvShijian = null;
    target.tvZhuangtai = null;
    target.recyclerView = null;
    target.llContent = null;

    // Removing the listeners drops their references to the activity, which they hold through the
    // captured target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewType.setOnClickListener(null);
    viewType = null;
    viewShijian.setOnClickListener(null);
    viewShijian = null;
    viewZhuangtai.setOnClickListener(null);
    viewZhuangtai = null;
  }
}
