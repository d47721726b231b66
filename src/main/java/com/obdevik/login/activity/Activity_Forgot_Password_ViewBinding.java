/*
 * Connects Activity_Forgot_Password's annotated fields to the views of its layout and routes three
 * of them to its onClick. The constructor looks each id up under a root view, fails if a required
 * view is absent or of the wrong type, and stores the views it gives listeners to. unbind later
 * clears all of it through that stored state, and may run only once.
 */
package com.obdevik.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welveto.widget.ClearEditText;
import com.welveto.widget.Password_EditText;
import com.welveto.widget.VerifyCodeButton;
import com.obdevik.R;

public class Activity_Forgot_Password_ViewBinding implements Unbinder {
  private Activity_Forgot_Password target;

  private View tvBackView;

  private View verifyCodeButtonView;

  private View tvSubmitView;

  public Activity_Forgot_Password_ViewBinding(Activity_Forgot_Password target) {
    // With no root given, views are searched in the activity window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Forgot_Password_ViewBinding(final Activity_Forgot_Password target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The debouncing listener drops clicks that come in quick succession, then hands the clicked
    // view to the activity's onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Fields without a click method are looked up and cast in one call.
    target.petInputVerificationNumber = Utils.findRequiredViewAsType(source, R.id.pet_input_verification_number, "field 'petInputVerificationNumber'", ClearEditText.class);
    target.petInputVerificationCode = Utils.findRequiredViewAsType(source, R.id.pet_input_verification_code, "field 'petInputVerificationCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.verifyCodeButton, "field 'verifyCodeButton' and method 'onClick'");
    target.verifyCodeButton = Utils.castView(view, R.id.verifyCodeButton, "field 'verifyCodeButton'", VerifyCodeButton.class);
    verifyCodeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.petInputSetting = Utils.findRequiredViewAsType(source, R.id.pet_input_setting, "field 'petInputSetting'", Password_EditText.class);
    target.petInputSettingPassB = Utils.findRequiredViewAsType(source, R.id.pet_input_setting_pass_b, "field 'petInputSettingPassB'", Password_EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", Button.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_Forgot_Password target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.petInputVerificationNumber = null;
    target.petInputVerificationCode = null;
    target.verifyCodeButton = null;
    target.petInputSetting = null;
    target.petInputSettingPassB = null;
    target.tvSubmit = null;

    // Listeners are removed so the views no longer hold the activity through the forwarding
    // callbacks.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    verifyCodeButtonView.setOnClickListener(null);
    verifyCodeButtonView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
