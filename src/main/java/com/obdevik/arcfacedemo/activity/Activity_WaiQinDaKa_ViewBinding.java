/*
 * Binds the views of the off-site clock-in screen into Activity_WaiQinDaKa and releases them
 * again, in the form ButterKnife's Unbinder expects. Each required view is found by id under a
 * root view and stored on the activity; the back, photo and submit views also get a debouncing
 * listener that forwards to the activity's onClick. Those three are kept here so unbind can detach
 * their listeners after nulling the activity's view fields.
 */
package com.obdevik.arcfacedemo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdevik.R;

public class Activity_WaiQinDaKa_ViewBinding implements Unbinder {
  private Activity_WaiQinDaKa target;

  /**
   * Held only so unbind can remove its listener; the same holds for clickTupian and clickTijiao.
   */
  private View clickBack;

  private View clickTupian;

  private View clickTijiao;

  public Activity_WaiQinDaKa_ViewBinding(Activity_WaiQinDaKa target) {
    // Uses the window's decor view as the root, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_WaiQinDaKa_ViewBinding(final Activity_WaiQinDaKa target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name if tv_back is missing or is not a TextView, so a layout
    // change shows up at bind time.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    clickBack = view;
    // Debounced: further taps are ignored until the main thread has handled the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTetle = Utils.findRequiredViewAsType(source, R.id.tv_tetle, "field 'tvTetle'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.editText1 = Utils.findRequiredViewAsType(source, R.id.editText1, "field 'editText1'", EditText.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_tupian, "field 'ivTupian' and method 'onClick'");
    target.ivTupian = Utils.castView(view, R.id.iv_tupian, "field 'ivTupian'", ImageView.class);
    clickTupian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tijiao, "field 'tvTijiao' and method 'onClick'");
    target.tvTijiao = Utils.castView(view, R.id.tv_tijiao, "field 'tvTijiao'", TextView.class);
    clickTijiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_WaiQinDaKa target = this.target;
    // A second unbind throws instead of doing nothing, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTetle = null;
    target.tvLocation = null;
    target.editText1 = null;
    target.textView3 = null;
    target.textView4 = null;
    target.ivTupian = null;
    target.tvTijiao = null;

    clickBack.setOnClickListener(null);
    clickBack = null;
    clickTupian.setOnClickListener(null);
    clickTupian = null;
    clickTijiao.setOnClickListener(null);
    clickTijiao = null;
  }
}
