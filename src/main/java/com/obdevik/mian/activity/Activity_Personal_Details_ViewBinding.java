/*
 * Wires Activity_Personal_Details to its layout. Each id is looked up in the source view and the
 * typed references are stored in the activity's fields. Clicks on tv_back, iv_telephone,
 * iv_duanxin and iv_message go through debouncing listeners to the activity's onClick. Those four
 * views are kept here so unbind can later detach their listeners, clear the activity's fields, and
 * reject a second call with IllegalStateException.
 */
package com.obdevik.mian.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welveto.widget.CircleImageView;
import com.obdevik.R;

public class Activity_Personal_Details_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private Activity_Personal_Details target;

  /**
   * Holds the tv_back view so unbind can detach its listener; the next three fields do the same
   * for iv_telephone, iv_duanxin and iv_message.
   */
  private View view2131297631;

  private View view2131296849;

  private View view2131296817;

  private View view2131296830;

  public Activity_Personal_Details_ViewBinding(Activity_Personal_Details target) {
    // Uses the activity's decor view as the lookup root, so its content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Personal_Details_ViewBinding(final Activity_Personal_Details target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view2131297631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_telephone, "field 'ivTelephone' and method 'onClick'");
    target.ivTelephone = Utils.castView(view, R.id.iv_telephone, "field 'ivTelephone'", TextView.class);
    view2131296849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_duanxin, "field 'ivDuanxin' and method 'onClick'");
    target.ivDuanxin = Utils.castView(view, R.id.iv_duanxin, "field 'ivDuanxin'", TextView.class);
    view2131296817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llMembersContainer = Utils.findRequiredViewAsType(source, R.id.ll_members_container, "field 'llMembersContainer'", LinearLayout.class);
    // iv_message gets a click hook but no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onClick'");
    view2131296830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_Personal_Details target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvPosition = null;
    target.ivTelephone = null;
    target.ivDuanxin = null;
    target.llMembersContainer = null;

    // Each anonymous listener captures the final target, so removing them stops these views from
    // keeping the activity reachable.
    view2131297631.setOnClickListener(null);
    view2131297631 = null;
    view2131296849.setOnClickListener(null);
    view2131296849 = null;
    view2131296817.setOnClickListener(null);
    view2131296817 = null;
    view2131296830.setOnClickListener(null);
    view2131296830 = null;
  }
}
