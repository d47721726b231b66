/*
 * Connects Activity_Launcher's ivLauncher field to the iv_launcher view, found under the window's
 * decor view unless another root is passed; unbind clears the field and the stored target, and a
 * second call throws IllegalStateException.
 */
package com.obdevik.login.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdevik.R;

public class Activity_Launcher_ViewBinding implements Unbinder {
  private Activity_Launcher target;

  public Activity_Launcher_ViewBinding(Activity_Launcher target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Launcher_ViewBinding(Activity_Launcher target, View source) {
    this.target = target;

    target.ivLauncher = Utils.findRequiredViewAsType(source, R.id.iv_launcher, "field 'ivLauncher'", ImageView.class);
  }

  @Override
  public void unbind() {
    Activity_Launcher target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLauncher = null;
  }
}
