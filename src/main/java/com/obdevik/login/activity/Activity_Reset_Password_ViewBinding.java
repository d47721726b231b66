/*
 * Connects Activity_Reset_Password to its layout. The constructor binds every field by id. For the
 * submit, back and verify-code views it also keeps the view and installs a debouncing listener
 * that forwards to the activity's onClick. unbind nulls all seven fields, detaches the three
 * listeners and may run only once.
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

public class Activity_Reset_Password_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and null marks a binding already released.
   */
  private Activity_Reset_Password target;

  /**
   * Only the three clickable views are kept, because unbind needs them to remove their listeners.
   */
  private View tvSubmitView;
  private View tvBackView;
  private View verifyCodeButtonView;

  public Activity_Reset_Password_ViewBinding(Activity_Reset_Password target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Reset_Password_ViewBinding(final Activity_Reset_Password target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", Button.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two password fields are bound as plain fields with no click listener;
    // findRequiredViewAsType throws if either id is missing or the view has another type.
    target.petInputSetting = Utils.findRequiredViewAsType(source, R.id.pet_input_setting, "field 'petInputSetting'", Password_EditText.class);
    target.petInputSettingPassB = Utils.findRequiredViewAsType(source, R.id.pet_input_setting_pass_b, "field 'petInputSettingPassB'", Password_EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The phone label and the code field are likewise bound without listeners.
    target.tvLocalPhoneNumbe = Utils.findRequiredViewAsType(source, R.id.tv_local_phone_numbe, "field 'tvLocalPhoneNumbe'", TextView.class);
    target.petInputVerificationCode = Utils.findRequiredViewAsType(source, R.id.pet_input_verification_code, "field 'petInputVerificationCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.verifyCodeButton, "field 'verifyCodeButton' and method 'onClick'");
    target.verifyCodeButton = Utils.castView(view, R.id.verifyCodeButton, "field 'verifyCodeButton'", VerifyCodeButton.class);
    verifyCodeButtonView = view;
    // Debouncing means a fast double tap on the verify button reaches onClick once, so sendCode is
    // called once for it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_Reset_Password target = this.target;
    // Calling unbind twice throws here rather than touching views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubmit = null;
    target.petInputSetting = null;
    target.petInputSettingPassB = null;
    target.tvBack = null;
    target.tvLocalPhoneNumbe = null;
    target.petInputVerificationCode = null;
    target.verifyCodeButton = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    verifyCodeButtonView.setOnClickListener(null);
    verifyCodeButtonView = null;
  }
}
