/*
 * Finds the three views that Activity_Team_Search declares with @BindView and assigns them to its
 * fields. unbind() clears them again.
 */
package com.obdevik.mian.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdevik.R;

public class Activity_Team_Search_ViewBinding implements Unbinder {
  private Activity_Team_Search target;

  public Activity_Team_Search_ViewBinding(Activity_Team_Search target) {
    // Searches the whole window's decor view, so the ids may sit anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Team_Search_ViewBinding(Activity_Team_Search target, View source) {
    this.target = target;

    // A missing id or a view of another type throws at bind time, and the message names the field.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTetle = Utils.findRequiredViewAsType(source, R.id.tv_tetle, "field 'tvTetle'", TextView.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    Activity_Team_Search target = this.target;
    // unbind may run once per binding. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTetle = null;
    target.fragmentContainer = null;
  }
}
