/*
 * Connects an Activity_AppQrcode to its layout. The constructor looks up the QR image, the
 * preservation view and the back view under a root view, stores the first two in the activity's
 * fields, and sends taps on the preservation and back views to the activity's onClick. unbind
 * undoes this once, clearing those fields and removing both listeners.
 */
package com.obdevik.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdevik.R;

public class Activity_AppQrcode_ViewBinding implements Unbinder {
  private Activity_AppQrcode target;

  private View tvPreservationView;

  private View tvBackView;

  public Activity_AppQrcode_ViewBinding(Activity_AppQrcode target) {
    // With no root given, the whole window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_AppQrcode_ViewBinding(final Activity_AppQrcode target, View source) {
    this.target = target;

    View view;
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_preservation, "field 'tvPreservation' and method 'onClick'");
    target.tvPreservation = Utils.castView(view, R.id.tv_preservation, "field 'tvPreservation'", TextView.class);
    tvPreservationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back view is wired for clicks only; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_AppQrcode target = this.target;
    // A second call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrcode = null;
    target.tvPreservation = null;

    tvPreservationView.setOnClickListener(null);
    tvPreservationView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
