/*
 * Connects the views of an Activity_Object_Created screen to that activity's fields, routes clicks
 * on nine of them to its single onClick method, and undoes all of this in unbind. The constructor
 * finds each view by resource id under a source view, casts it to the expected widget type and
 * stores it on the target. For each clickable view it also keeps a private reference so the
 * listener can be removed later. unbind may run only once after construction, and a second call
 * throws.
 */
package com.obdevik.okr.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdevik.R;

public class Activity_Object_Created_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value here marks the bindings as already
   * cleared.
   */
  private Activity_Object_Created target;

  /**
   * Raw references to every view that received a click listener, kept separately so unbind can
   * still detach listeners after it has nulled the target's fields.
   */
  private View tvBackView;
  private View rlYearView;
  private View rlPermissionView;
  private View rlCustomView;
  private View tvAddListView;
  private View ivDeleteView;
  private View llAddView;
  private View btnPushView;
  private View btnPushCreatedView;

  public Activity_Object_Created_ViewBinding(Activity_Object_Created target) {
    // Searches from the window's decor view, so the activity's content layout must already be set
    // before this runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Object_Created_ViewBinding(final Activity_Object_Created target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error built from this description if the id is absent, and
    // castView does the same if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // dispatched, so a quick double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view shares this one handler, so target.onClick must tell them apart by
        // the id of v.
        target.onClick(v);
      }
    });
    // Views with no click handling are found and cast in one step and are not kept here, since
    // they have no listener to remove.
    target.tvOb = Utils.findRequiredViewAsType(source, R.id.tv_ob, "field 'tvOb'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_year, "field 'rlYear' and method 'onClick'");
    target.rlYear = Utils.castView(view, R.id.rl_year, "field 'rlYear'", RelativeLayout.class);
    rlYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPermission = Utils.findRequiredViewAsType(source, R.id.tv_permission, "field 'tvPermission'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_permission, "field 'rlPermission' and method 'onClick'");
    target.rlPermission = Utils.castView(view, R.id.rl_permission, "field 'rlPermission'", RelativeLayout.class);
    rlPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAddCustom = Utils.findRequiredViewAsType(source, R.id.tv_add_custom, "field 'tvAddCustom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_custom, "field 'rlCustom' and method 'onClick'");
    target.rlCustom = Utils.castView(view, R.id.rl_custom, "field 'rlCustom'", RelativeLayout.class);
    rlCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_list, "field 'tvAddList' and method 'onClick'");
    target.tvAddList = Utils.castView(view, R.id.tv_add_list, "field 'tvAddList'", TextView.class);
    tvAddListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four views are bound for reading or filling by the activity and receive no listener.
    target.rlAddName = Utils.findRequiredViewAsType(source, R.id.rl_add_name, "field 'rlAddName'", RelativeLayout.class);
    target.etO = Utils.findRequiredViewAsType(source, R.id.et_O, "field 'etO'", EditText.class);
    target.etIntro = Utils.findRequiredViewAsType(source, R.id.et_intro, "field 'etIntro'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onClick'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btnPush and btnPushCreated are bound the same way as the other buttons, and the activity
    // decides between them in onClick.
    view = Utils.findRequiredView(source, R.id.btn_push, "field 'btnPush' and method 'onClick'");
    target.btnPush = Utils.castView(view, R.id.btn_push, "field 'btnPush'", TextView.class);
    btnPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_push_created, "field 'btnPushCreated' and method 'onClick'");
    target.btnPushCreated = Utils.castView(view, R.id.btn_push_created, "field 'btnPushCreated'", TextView.class);
    btnPushCreatedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so the rest of this method
    // can still clear the activity while any later call sees null.
    Activity_Object_Created target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields means it no longer refers to these views after unbinding.
    target.tvBack = null;
    target.tvOb = null;
    target.tvYear = null;
    target.rlYear = null;
    target.tvPermission = null;
    target.rlPermission = null;
    target.tvAddCustom = null;
    target.rlCustom = null;
    target.tvAddList = null;
    target.ivDelete = null;
    target.rlAddName = null;
    target.etO = null;
    target.etIntro = null;
    target.recyclerView = null;
    target.llAdd = null;
    target.btnPush = null;
    target.btnPushCreated = null;

    // Each anonymous listener captured the final target, so removing the listeners breaks the
    // views' reference back to the activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    rlYearView.setOnClickListener(null);
    rlYearView = null;
    rlPermissionView.setOnClickListener(null);
    rlPermissionView = null;
    rlCustomView.setOnClickListener(null);
    rlCustomView = null;
    tvAddListView.setOnClickListener(null);
    tvAddListView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;
    btnPushView.setOnClickListener(null);
    btnPushView = null;
    btnPushCreatedView.setOnClickListener(null);
    btnPushCreatedView = null;
  }
}
