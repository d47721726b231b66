/*
 * Binds Activity_MyCenter's view fields to views found under one root, and routes clicks on
 * fifteen of them to the activity's single onClick. Every lookup is required, so a layout that
 * lacks any listed id makes the constructor throw rather than leave a null field. Each clickable
 * view is also kept in a private field, because unbind needs it to detach the listener after the
 * activity's fields are cleared. unbind may run only once.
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

/**
 * Wires Activity_MyCenter's fields to the views of activity__my_center and sends their clicks to
 * onClick. unbind undoes both.
 */
public class Activity_MyCenter_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to refuse a second call.
   */
  private Activity_MyCenter target;

  /**
   * Held only so unbind can detach the listener. For views with no activity field, such as
   * tv_logout, this is the binding's only reference.
   */
  private View tvBackView;

  private View tvQrCodeView;

  private View tvShareView;

  private View signOutView;

  private View tvPersonalInformationView;

  private View tvMyCardView;

  private View tvPasswordSettingView;

  private View llAboutView;

  private View tvCheckVersionView;

  private View ivScanCodeView;

  private View tvLogoutView;

  private View tvXiugaituxiangView;

  private View tvYijianfankuiView;

  private View tvYonghuxieyiView;

  private View tvYinsizhengceView;

  /**
   * Searches the window's decor view, so call it after setContentView; otherwise the required
   * lookups find nothing and throw.
   */
  public Activity_MyCenter_ViewBinding(Activity_MyCenter target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target parameter is final because every click listener below captures it.
   */
  public Activity_MyCenter_ViewBinding(final Activity_MyCenter target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView; the quoted text names the field
    // in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // A view that is both a field and a click source is found once and then cast, so the listener
    // goes on the same object the field holds.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // Butter Knife's debouncing listener runs doClick only while a shared flag is set, then clears
    // it until the main thread runs again. A quick second tap on any bound view is therefore
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fifteen listeners call this one method with the clicked view, so onClick must tell
        // the sources apart by that view.
        target.onClick(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_qr_code, "field 'tvQrCode' and method 'onClick'");
    target.tvQrCode = Utils.castView(view, R.id.tv_qr_code, "field 'tvQrCode'", TextView.class);
    tvQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields only: these views get no listener, so they need no private view field.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.sign_out, "field 'signOut' and method 'onClick'");
    target.signOut = Utils.castView(view, R.id.sign_out, "field 'signOut'", TextView.class);
    signOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_information, "field 'tvPersonalInformation' and method 'onClick'");
    target.tvPersonalInformation = Utils.castView(view, R.id.tv_personal_information, "field 'tvPersonalInformation'", TextView.class);
    tvPersonalInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_card, "field 'tvMyCard' and method 'onClick'");
    target.tvMyCard = Utils.castView(view, R.id.tv_my_card, "field 'tvMyCard'", TextView.class);
    tvMyCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_password_setting, "field 'tvPasswordSetting' and method 'onClick'");
    target.tvPasswordSetting = Utils.castView(view, R.id.tv_password_setting, "field 'tvPasswordSetting'", TextView.class);
    tvPasswordSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onClick'");
    target.llAbout = Utils.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_version, "field 'tvCheckVersion' and method 'onClick'");
    target.tvCheckVersion = Utils.castView(view, R.id.tv_check_version, "field 'tvCheckVersion'", TextView.class);
    tvCheckVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan_code, "field 'ivScanCode' and method 'onClick'");
    target.ivScanCode = Utils.castView(view, R.id.iv_scan_code, "field 'ivScanCode'", ImageView.class);
    ivScanCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This and the next four ids have no field in the activity. They are required only as click
    // sources, so a layout without them still throws.
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiugaituxiang, "method 'onClick'");
    tvXiugaituxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yijianfankui, "method 'onClick'");
    tvYijianfankuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yonghuxieyi, "method 'onClick'");
    tvYonghuxieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsizhengce, "method 'onClick'");
    tvYinsizhengceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_MyCenter target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so any later call fails the check above.
    this.target = null;

    // Drops the activity's references to every bound view, including those that have no listener.
    target.title = null;
    target.tvBack = null;
    target.rlTitle = null;
    target.tvQrCode = null;
    target.tvShare = null;
    target.tvVersion = null;
    target.mainLayout = null;
    target.signOut = null;
    target.tvPersonalInformation = null;
    target.tvMyCard = null;
    target.tvPasswordSetting = null;
    target.llAbout = null;
    target.tvCheckVersion = null;
    target.ivScanCode = null;

    // The listeners capture target, so each is removed from its view; otherwise a view that
    // outlives the binding would still call into the activity. Every private view field is
    // non-null here, because a constructor that returns has set all of them.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvQrCodeView.setOnClickListener(null);
    tvQrCodeView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    signOutView.setOnClickListener(null);
    signOutView = null;
    tvPersonalInformationView.setOnClickListener(null);
    tvPersonalInformationView = null;
    tvMyCardView.setOnClickListener(null);
    tvMyCardView = null;
    tvPasswordSettingView.setOnClickListener(null);
    tvPasswordSettingView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    tvCheckVersionView.setOnClickListener(null);
    tvCheckVersionView = null;
    ivScanCodeView.setOnClickListener(null);
    ivScanCodeView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    tvXiugaituxiangView.setOnClickListener(null);
    tvXiugaituxiangView = null;
    tvYijianfankuiView.setOnClickListener(null);
    tvYijianfankuiView = null;
    tvYonghuxieyiView.setOnClickListener(null);
    tvYonghuxieyiView = null;
    tvYinsizhengceView.setOnClickListener(null);
    tvYinsizhengceView = null;
  }
}
