/*
 * Connects an Activity_Information to its layout. It looks up the back view, the avatar image and
 * text, the name, the position and the member container under a root view, and stores each in the
 * activity's fields. Taps on the back view go to the activity's onClick. unbind can run once; it
 * nulls those fields and removes the listener.
 */
package com.obdevik.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdevik.R;

public class Activity_Information_ViewBinding implements Unbinder {
  private Activity_Information target;

  private View tvBackView;

  public Activity_Information_ViewBinding(Activity_Information target) {
    // With no root given, the activity's decor view is searched, so its content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Information_ViewBinding(final Activity_Information target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under the root, so every id bound here must
    // exist in the layout.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'tvName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.llMembersContainer = Utils.findRequiredViewAsType(source, R.id.ll_members_container, "field 'llMembersContainer'", LinearLayout.class);
    target.tvAvatar = Utils.findRequiredViewAsType(source, R.id.tv_avatar, "field 'tvAvatar'", TextView.class);
  }

  @Override
  public void unbind() {
    Activity_Information target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvPosition = null;
    target.llMembersContainer = null;
    target.tvAvatar = null;

    // Removing the listener means the view no longer holds the anonymous listener, which refers to
    // the activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
