/*
 * Connects the five TextViews of Activity_AboutObdeVik to its fields and routes clicks on the
 * back, contact and update views to its onClick. The constructor resolves everything from a source
 * view and keeps the three clickable views, so unbind can detach their listeners before clearing
 * both the fields and those references.
 */
package com.obdevik.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdevik.R;

/**
 * Wires the views and click handlers for Activity_AboutObdeVik; unbind reverses it.
 */
public class Activity_AboutObdeVik_ViewBinding implements Unbinder {
  private Activity_AboutObdeVik target;

  private View tvBackView;

  private View tvContactDetailsView;

  private View tvUpdateContentView;

  public Activity_AboutObdeVik_ViewBinding(Activity_AboutObdeVik target) {
    // Uses the activity's decor view as the search root, so the layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_AboutObdeVik_ViewBinding(final Activity_AboutObdeVik target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly after one is handled, then
    // forwards the view to the activity's onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are only looked up and cast, so no reference is kept for
    // unbinding.
    target.tvMasterAdministrator = Utils.findRequiredViewAsType(source, R.id.tv_master_administrator, "field 'tvMasterAdministrator'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_contact_details, "field 'tvContactDetails' and method 'onClick'");
    target.tvContactDetails = Utils.castView(view, R.id.tv_contact_details, "field 'tvContactDetails'", TextView.class);
    tvContactDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tvCurrentVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_update_content, "field 'tvUpdateContent' and method 'onClick'");
    target.tvUpdateContent = Utils.castView(view, R.id.tv_update_content, "field 'tvUpdateContent'", TextView.class);
    tvUpdateContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_AboutObdeVik target = this.target;
    // A second unbind call fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvMasterAdministrator = null;
    target.tvContactDetails = null;
    target.tvCurrentVersion = null;
    target.tvUpdateContent = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvContactDetailsView.setOnClickListener(null);
    tvContactDetailsView = null;
    tvUpdateContentView.setOnClickListener(null);
    tvUpdateContentView = null;
  }
}
