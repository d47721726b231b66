/*
 * Binds the activity's view fields by id for ButterKnife. The constructor looks up each required
 * view in the source view, which is the window's decor view by default, and stores it in the
 * matching field; a missing or wrong-typed view makes the lookup fail. unbind nulls every field
 * and throws if it is called a second time.
 */
package com.obdevik.mian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welveto.widget.ClearEditText;
import com.obdevik.R;

public class Activity_Staff_List_ViewBinding implements Unbinder {
  private Activity_Staff_List target;

  public Activity_Staff_List_ViewBinding(Activity_Staff_List target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Staff_List_ViewBinding(Activity_Staff_List target, View source) {
    this.target = target;

    target.ivScanCode = Utils.findRequiredViewAsType(source, R.id.iv_scan_code, "field 'ivScanCode'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.textSearch = Utils.findRequiredViewAsType(source, R.id.text_search, "field 'textSearch'", ClearEditText.class);
    target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rvLabel, "field 'rvLabel'", RecyclerView.class);
    target.rvBook = Utils.findRequiredViewAsType(source, R.id.rvBook, "field 'rvBook'", RecyclerView.class);
    target.swipeContent = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'swipeContent'", SwipeRefreshLayout.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
  }

  @Override
  public void unbind() {
    Activity_Staff_List target = this.target;
    // Clearing target first marks the binding as used, so a second unbind reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivScanCode = null;
    target.rlTitle = null;
    target.textSearch = null;
    target.rvLabel = null;
    target.rvBook = null;
    target.swipeContent = null;
    target.tvBack = null;
  }
}
