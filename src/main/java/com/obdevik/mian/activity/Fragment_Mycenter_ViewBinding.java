/*
 * Wires Fragment_Mycenter's layout to its fields and click handler, then tears that wiring down
 * again. The constructor looks up each view in the given root and stores it in the fragment's
 * field. Each clickable view also gets a listener that forwards the click to the fragment's
 * onClick, and is kept in a private field so unbind can detach that listener later. unbind clears
 * the fragment's fields and the listeners, and it may run only once per binding.
 */
package com.obdevik.mian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdevik.R;

public class Fragment_Mycenter_ViewBinding implements Unbinder {
  /**
   * Also serves as the bound flag: unbind sets it to null, and a later call sees that and throws.
   */
  private Fragment_Mycenter target;

  /**
   * One field for each of the eleven clickable views, kept only so unbind can remove their
   * listeners; title, rlTitle and tvVersion are not clickable and have none.
   */
  private View view7f0905de;

  private View view7f09060a;

  private View view7f0905ee;

  private View view7f09024a;

  private View view7f0905dc;

  private View view7f09056d;

  private View view7f09028b;

  private View view7f09047e;

  private View view7f090610;

  private View view7f0905c0;

  private View view7f0905ef;

  public Fragment_Mycenter_ViewBinding(final Fragment_Mycenter target, View source) {
    this.target = target;

    View view;
    // Required lookups throw with the quoted description if the id is missing from the layout or
    // the view has the wrong type, so the layout must contain every id used here.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // Views that are both fields and click targets are first found untyped, then cast into the
    // field, then kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_personal_information, "field 'tvPersonalInformation' and method 'onClick'");
    target.tvPersonalInformation = Utils.castView(view, R.id.tv_personal_information, "field 'tvPersonalInformation'", TextView.class);
    view7f0905de = view;
    // The debouncing listener suppresses rapid repeated clicks and forwards the rest to the single
    // onClick dispatcher, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    view7f09060a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qr_code, "field 'tvQrCode' and method 'onClick'");
    target.tvQrCode = Utils.castView(view, R.id.tv_qr_code, "field 'tvQrCode'", TextView.class);
    view7f0905ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan_code, "field 'ivScanCode' and method 'onClick'");
    target.ivScanCode = Utils.castView(view, R.id.iv_scan_code, "field 'ivScanCode'", ImageView.class);
    view7f09024a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_password_setting, "field 'tvPasswordSetting' and method 'onClick'");
    target.tvPasswordSetting = Utils.castView(view, R.id.tv_password_setting, "field 'tvPasswordSetting'", TextView.class);
    view7f0905dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_version, "field 'tvCheckVersion' and method 'onClick'");
    target.tvCheckVersion = Utils.castView(view, R.id.tv_check_version, "field 'tvCheckVersion'", TextView.class);
    view7f09056d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvVersion is only displayed, so it gets a field but no listener.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onClick'");
    target.llAbout = Utils.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    view7f09028b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_out, "field 'signOut' and method 'onClick'");
    target.signOut = Utils.castView(view, R.id.sign_out, "field 'signOut'", TextView.class);
    view7f09047e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_signin, "field 'tvSignin' and method 'onClick'");
    target.tvSignin = Utils.castView(view, R.id.tv_signin, "field 'tvSignin'", TextView.class);
    view7f090610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_my_card and tv_qr_yunxin are click targets with no fragment field; the stored view is the
    // only reference to them.
    view = Utils.findRequiredView(source, R.id.tv_my_card, "method 'onClick'");
    view7f0905c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qr_yunxin, "method 'onClick'");
    view7f0905ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Fragment_Mycenter target = this.target;
    // A second call finds target already null and fails instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields keeps it from holding views after they are gone.
    target.title = null;
    target.rlTitle = null;
    target.tvPersonalInformation = null;
    target.tvShare = null;
    target.tvQrCode = null;
    target.ivScanCode = null;
    target.tvPasswordSetting = null;
    target.tvCheckVersion = null;
    target.tvVersion = null;
    target.llAbout = null;
    target.signOut = null;
    target.tvSignin = null;

    // Each removed listener captured the fragment, so detaching it breaks the link from the view
    // back to the fragment; the stored reference is then dropped as well.
    view7f0905de.setOnClickListener(null);
    view7f0905de = null;
    view7f09060a.setOnClickListener(null);
    view7f09060a = null;
    view7f0905ee.setOnClickListener(null);
    view7f0905ee = null;
    view7f09024a.setOnClickListener(null);
    view7f09024a = null;
    view7f0905dc.setOnClickListener(null);
    view7f0905dc = null;
    view7f09056d.setOnClickListener(null);
    view7f09056d = null;
    view7f09028b.setOnClickListener(null);
    view7f09028b = null;
    view7f09047e.setOnClickListener(null);
    view7f09047e = null;
    view7f090610.setOnClickListener(null);
    view7f090610 = null;
    view7f0905c0.setOnClickListener(null);
    view7f0905c0 = null;
    view7f0905ef.setOnClickListener(null);
    view7f0905ef = null;
  }
}
