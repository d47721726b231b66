/*
 * Connects Activity_Login to its layout. The constructor finds each required view by id and casts
 * it into the activity's matching field. For each clickable view it keeps a reference and installs
 * a debouncing listener that forwards to Activity_Login.onClick. unbind reverses both steps: it
 * nulls the activity's fields, detaches every listener and drops the kept references, and it may
 * run only once per binding.
 */
package com.obdevik.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welveto.widget.ClearEditText;
import com.welveto.widget.Password_EditText;
import com.obdevik.R;

public class Activity_Login_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null and uses null as the sign that the bindings were already released.
   */
  private Activity_Login target;

  /**
   * These views are kept only so unbind can detach their click listeners; the constructor sets
   * each one together with its listener.
   */
  private View cetInputUsernameView;
  private View cetInputPassView;
  private View btnLoginView;
  private View tvForgotPassView;
  private View checkBoxYonghuView;
  private View tvYonghuxieyiView;
  private View tvYinsizhengceView;

  public Activity_Login_ViewBinding(Activity_Login target) {
    // Without a source view, the window's decor view is searched, which covers the whole activity
    // layout once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Login_ViewBinding(final Activity_Login target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.cet_input_username, "field 'cetInputUsername' and method 'onClick'");
    target.cetInputUsername = Utils.castView(view, R.id.cet_input_username, "field 'cetInputUsername'", ClearEditText.class);
    cetInputUsernameView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // pending, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cet_input_pass, "field 'cetInputPass' and method 'onClick'");
    target.cetInputPass = Utils.castView(view, R.id.cet_input_pass, "field 'cetInputPass'", Password_EditText.class);
    cetInputPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_pass, "field 'tvForgotPass' and method 'onClick'");
    target.tvForgotPass = Utils.castView(view, R.id.tv_forgot_pass, "field 'tvForgotPass'", TextView.class);
    tvForgotPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkBox_yonghu, "field 'checkBoxYonghu' and method 'onClick'");
    target.checkBoxYonghu = Utils.castView(view, R.id.checkBox_yonghu, "field 'checkBoxYonghu'", CheckBox.class);
    checkBoxYonghuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_ttt is bound as a field only and gets no click listener.
    target.tvTtt = Utils.findRequiredViewAsType(source, R.id.tv_ttt, "field 'tvTtt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_yonghuxieyi, "field 'tvYonghuxieyi' and method 'onClick'");
    target.tvYonghuxieyi = Utils.castView(view, R.id.tv_yonghuxieyi, "field 'tvYonghuxieyi'", TextView.class);
    tvYonghuxieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_yinsizhengce has a click handler but no field in the activity, so only the view reference
    // is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_yinsizhengce, "method 'onClick'");
    tvYinsizhengceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_Login target = this.target;
    // A second unbind fails here instead of running on views whose references are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetInputUsername = null;
    target.cetInputPass = null;
    target.btnLogin = null;
    target.tvForgotPass = null;
    target.checkBoxYonghu = null;
    target.tvTtt = null;
    target.tvYonghuxieyi = null;

    cetInputUsernameView.setOnClickListener(null);
    cetInputUsernameView = null;
    cetInputPassView.setOnClickListener(null);
    cetInputPassView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvForgotPassView.setOnClickListener(null);
    tvForgotPassView = null;
    checkBoxYonghuView.setOnClickListener(null);
    checkBoxYonghuView = null;
    tvYonghuxieyiView.setOnClickListener(null);
    tvYonghuxieyiView = null;
    tvYinsizhengceView.setOnClickListener(null);
    tvYinsizhengceView = null;
  }
}
