/*
 * Binds the staff list fragment's view fields by id and fails on construction if any required view
 * is missing or of the wrong type. It routes scan-icon clicks through a debouncing listener to the
 * fragment's onClick. unbind nulls every bound field and detaches that listener.
 */
package com.obdevik.mian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welveto.widget.ClearEditText;
import com.obdevik.R;

public class Fragment_staff_List_ViewBinding implements Unbinder {
  private Fragment_staff_List target;

  /**
   * Kept so unbind can remove the click listener after the fragment's own field is nulled.
   */
  private View ivScanCodeView;

  public Fragment_staff_List_ViewBinding(final Fragment_staff_List target, View source) {
    this.target = target;

    View view;
    target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rvLabel, "field 'rvLabel'", RecyclerView.class);
    target.rvBook = Utils.findRequiredViewAsType(source, R.id.rvBook, "field 'rvBook'", RecyclerView.class);
    target.textSearch = Utils.findRequiredViewAsType(source, R.id.text_search, "field 'textSearch'", ClearEditText.class);
    // Looked up once as a plain View so the same instance can be cast into the field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_scan_code, "field 'ivScanCode' and method 'onClick'");
    target.ivScanCode = Utils.castView(view, R.id.iv_scan_code, "field 'ivScanCode'", ImageView.class);
    ivScanCodeView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before calling the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rvTeam = Utils.findRequiredViewAsType(source, R.id.rvTeam, "field 'rvTeam'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llTeam = Utils.findRequiredViewAsType(source, R.id.ll_team, "field 'llTeam'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Fragment_staff_List target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLabel = null;
    target.rvBook = null;
    target.textSearch = null;
    target.ivScanCode = null;
    target.rlTitle = null;
    target.rvTeam = null;
    target.tvTitle = null;
    target.llTeam = null;

    ivScanCodeView.setOnClickListener(null);
    ivScanCodeView = null;
  }
}
