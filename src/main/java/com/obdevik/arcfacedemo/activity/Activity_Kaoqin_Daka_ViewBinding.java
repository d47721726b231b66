/*
 * Wires the views of the attendance clock-in screen into Activity_Kaoqin_Daka and releases them
 * again, in the form ButterKnife's Unbinder expects. The constructor looks up each view by
 * resource id under a root view, casts it to the field's type and stores it on the activity. Six
 * of the views also get a debouncing click listener that forwards to the activity's single onClick
 * method. Those six are kept in fields here so that unbind can detach their listeners after
 * clearing every view field on the activity, and unbind may run only once.
 */
package com.obdevik.arcfacedemo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdevik.R;

public class Activity_Kaoqin_Daka_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private Activity_Kaoqin_Daka target;

  /**
   * Each click* field holds a view that received a listener and is kept only so unbind can remove
   * it; display-only views need no such reference.
   */
  private View clickBack;

  private View clickDaka;

  private View clickStatistics;

  private View clickWenti;

  private View clickReset;

  private View clickWaiLog;

  /**
   * Searches the whole window starting at the decor view, so the activity's content view must
   * already be set when this runs.
   */
  public Activity_Kaoqin_Daka_ViewBinding(Activity_Kaoqin_Daka target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup goes through Utils, which throws with the quoted field name when the id is absent
   * under source or the view has another type, so a layout change shows up here rather than as a
   * later null field.
   */
  public Activity_Kaoqin_Daka_ViewBinding(final Activity_Kaoqin_Daka target, View source) {
    this.target = target;

    View view;
    // findRequiredView plus castView is used instead of a typed lookup because the untyped view is
    // needed again for the listener and the click field.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    clickBack = view;
    // The debouncing listener ignores further clicks until the main thread has handled the
    // previous one, so a quick double tap reaches onClick once; p0 is the tapped view, which lets
    // onClick tell the six sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views: typed lookup, no listener, no click field.
    target.tvTetle = Utils.findRequiredViewAsType(source, R.id.tv_tetle, "field 'tvTetle'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
    target.tvAvatar = Utils.findRequiredViewAsType(source, R.id.tv_avatar, "field 'tvAvatar'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvHeadquarters = Utils.findRequiredViewAsType(source, R.id.tv_headquarters, "field 'tvHeadquarters'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_daka, "field 'tvDaka' and method 'onClick'");
    target.tvDaka = Utils.castView(view, R.id.tv_daka, "field 'tvDaka'", TextView.class);
    clickDaka = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRealTime = Utils.findRequiredViewAsType(source, R.id.tv_real_time, "field 'tvRealTime'", TextView.class);
    target.tvFanwei = Utils.findRequiredViewAsType(source, R.id.tv_fanwei, "field 'tvFanwei'", TextView.class);
    target.tvShangban = Utils.findRequiredViewAsType(source, R.id.tv_shangban, "field 'tvShangban'", TextView.class);
    target.tvIsDaka = Utils.findRequiredViewAsType(source, R.id.tv_is_daka, "field 'tvIsDaka'", TextView.class);
    target.tvXiaban = Utils.findRequiredViewAsType(source, R.id.tv_xiaban, "field 'tvXiaban'", TextView.class);
    target.tvBottomIsDaka = Utils.findRequiredViewAsType(source, R.id.tv_bottom_is_daka, "field 'tvBottomIsDaka'", TextView.class);
    target.tvIsDakaState = Utils.findRequiredViewAsType(source, R.id.tv_is_daka_state, "field 'tvIsDakaState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_statistics, "field 'tvStatistics' and method 'onClick'");
    target.tvStatistics = Utils.castView(view, R.id.tv_statistics, "field 'tvStatistics'", TextView.class);
    clickStatistics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBottomIsDakaState = Utils.findRequiredViewAsType(source, R.id.tv_bottom_is_daka_state, "field 'tvBottomIsDakaState'", TextView.class);
    target.reDakaModel = Utils.findRequiredViewAsType(source, R.id.re_daka_model, "field 'reDakaModel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_wenti, "field 'tvWenti' and method 'onClick'");
    target.tvWenti = Utils.castView(view, R.id.tv_wenti, "field 'tvWenti'", TextView.class);
    clickWenti = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Reset, "field 'tvReset' and method 'onClick'");
    target.tvReset = Utils.castView(view, R.id.tv_Reset, "field 'tvReset'", TextView.class);
    clickReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wai_log, "field 'tvWaiLog' and method 'onClick'");
    target.tvWaiLog = Utils.castView(view, R.id.tv_wai_log, "field 'tvWaiLog'", TextView.class);
    clickWaiLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOnIsOut = Utils.findRequiredViewAsType(source, R.id.tv_on_is_out, "field 'tvOnIsOut'", TextView.class);
    target.tvOffIsOut = Utils.findRequiredViewAsType(source, R.id.tv_off_is_out, "field 'tvOffIsOut'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local and the field nulled before clearing starts, so any second call
    // hits the guard below.
    Activity_Kaoqin_Daka target = this.target;
    // Calling unbind twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTetle = null;
    target.ivAvatar = null;
    target.cardview = null;
    target.tvAvatar = null;
    target.tvName = null;
    target.tvHeadquarters = null;
    target.tvDaka = null;
    target.tvRealTime = null;
    target.tvFanwei = null;
    target.tvShangban = null;
    target.tvIsDaka = null;
    target.tvXiaban = null;
    target.tvBottomIsDaka = null;
    target.tvIsDakaState = null;
    target.tvStatistics = null;
    target.tvBottomIsDakaState = null;
    target.reDakaModel = null;
    target.tvWenti = null;
    target.tvReset = null;
    target.tvWaiLog = null;
    target.tvOnIsOut = null;
    target.tvOffIsOut = null;

    // Nulling the listeners stops the views from holding the anonymous listeners, which capture
    // the activity; each click field is dropped after its listener.
    clickBack.setOnClickListener(null);
    clickBack = null;
    clickDaka.setOnClickListener(null);
    clickDaka = null;
    clickStatistics.setOnClickListener(null);
    clickStatistics = null;
    clickWenti.setOnClickListener(null);
    clickWenti = null;
    clickReset.setOnClickListener(null);
    clickReset = null;
    clickWaiLog.setOnClickListener(null);
    clickWaiLog = null;
  }
}
