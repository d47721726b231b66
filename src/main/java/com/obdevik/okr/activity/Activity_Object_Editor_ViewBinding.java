/*
 * Wires Activity_Object_Editor to its layout: the constructor looks up each view by id under a
 * root view, casts it to the field's declared type and stores it on the activity. Nine of the
 * seventeen views also get a debouncing click listener, and every one of those listeners forwards
 * to the same target.onClick. The clickable views are also kept in this object's own fields, so
 * unbind can strip their listeners. Bind once, then unbind once: a second unbind throws instead of
 * running again.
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

public class Activity_Object_Editor_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. unbind sets this to null, and that null is also how a repeated
   * unbind is detected.
   */
  private Activity_Object_Editor target;

  /**
   * Each view* field keeps a clickable view separately from the activity's fields. This lets
   * unbind reach the view after the activity field has already been nulled.
   */
  private View viewRlCustom;

  private View viewTvBack;

  private View viewRlYear;

  private View viewRlPermission;

  private View viewTvAddList;

  private View viewIvDelete;

  private View viewLlAdd;

  private View viewBtnPush;

  private View viewBtnPushCreated;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window.
   * The content layout must already be set, or the required lookups fail.
   */
  public Activity_Object_Editor_ViewBinding(Activity_Object_Editor target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Object_Editor_ViewBinding(final Activity_Object_Editor target, View source) {
    this.target = target;

    View view;
    // Butterknife's required lookups throw an exception instead of returning null when the id is
    // absent or the view has another type. The quoted text names the field in that error.
    target.tvAddCustom = Utils.findRequiredViewAsType(source, R.id.tv_add_custom, "field 'tvAddCustom'", TextView.class);
    // A clickable view is found once with findRequiredView and then cast. The same View instance
    // ends up in the activity field, in viewRlCustom and as the listener's owner.
    view = Utils.findRequiredView(source, R.id.rl_custom, "field 'rlCustom' and method 'onClick'");
    target.rlCustom = Utils.castView(view, R.id.rl_custom, "field 'rlCustom'", RelativeLayout.class);
    viewRlCustom = view;
    // The debouncing listener drops a click that comes too soon after an earlier one. All nine
    // listeners call the same onClick, so the activity has to branch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOb = Utils.findRequiredViewAsType(source, R.id.tv_ob, "field 'tvOb'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_year, "field 'rlYear' and method 'onClick'");
    target.rlYear = Utils.castView(view, R.id.rl_year, "field 'rlYear'", RelativeLayout.class);
    viewRlYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPermission = Utils.findRequiredViewAsType(source, R.id.tv_permission, "field 'tvPermission'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_permission, "field 'rlPermission' and method 'onClick'");
    target.rlPermission = Utils.castView(view, R.id.rl_permission, "field 'rlPermission'", RelativeLayout.class);
    viewRlPermission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_list, "field 'tvAddList' and method 'onClick'");
    target.tvAddList = Utils.castView(view, R.id.tv_add_list, "field 'tvAddList'", TextView.class);
    viewTvAddList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    viewIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlAddName = Utils.findRequiredViewAsType(source, R.id.rl_add_name, "field 'rlAddName'", RelativeLayout.class);
    target.etO = Utils.findRequiredViewAsType(source, R.id.et_O, "field 'etO'", EditText.class);
    target.etIntro = Utils.findRequiredViewAsType(source, R.id.et_intro, "field 'etIntro'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onClick'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    viewLlAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_push, "field 'btnPush' and method 'onClick'");
    target.btnPush = Utils.castView(view, R.id.btn_push, "field 'btnPush'", TextView.class);
    viewBtnPush = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_push_created, "field 'btnPushCreated' and method 'onClick'");
    target.btnPushCreated = Utils.castView(view, R.id.btn_push_created, "field 'btnPushCreated'", TextView.class);
    viewBtnPushCreated = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Keeps a local copy so the activity's fields can still be cleared after this.target is set to
    // null.
    Activity_Object_Editor target = this.target;
    // Guards against a second call. By then the view* fields are already null, and the listener
    // removal below would have nothing to act on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all seventeen bound fields in the same set the constructor filled. A field added to
    // the constructor needs a matching line here.
    target.tvAddCustom = null;
    target.rlCustom = null;
    target.tvBack = null;
    target.tvOb = null;
    target.tvYear = null;
    target.rlYear = null;
    target.tvPermission = null;
    target.rlPermission = null;
    target.tvAddList = null;
    target.ivDelete = null;
    target.rlAddName = null;
    target.etO = null;
    target.etIntro = null;
    target.recyclerView = null;
    target.llAdd = null;
    target.btnPush = null;
    target.btnPushCreated = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the activity. Each view field is nulled only after its listener is removed.
    viewRlCustom.setOnClickListener(null);
    viewRlCustom = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewRlYear.setOnClickListener(null);
    viewRlYear = null;
    viewRlPermission.setOnClickListener(null);
    viewRlPermission = null;
    viewTvAddList.setOnClickListener(null);
    viewTvAddList = null;
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewLlAdd.setOnClickListener(null);
    viewLlAdd = null;
    viewBtnPush.setOnClickListener(null);
    viewBtnPush = null;
    viewBtnPushCreated.setOnClickListener(null);
    viewBtnPushCreated = null;
  }
}
