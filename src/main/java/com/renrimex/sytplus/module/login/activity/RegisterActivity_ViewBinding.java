/*
 * Connects RegisterActivity's annotated fields to the views in its layout and routes clicks to its
 * onClick. The constructor looks up each id under the given root, failing if a view is missing or
 * of the wrong type, and stores it on the target. For the five clickable ids it also keeps the
 * view in a private field and attaches a debouncing listener. unbind may run only once: it nulls
 * the target's fields and removes the listeners it attached.
 */
package com.renrimex.sytplus.module.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private RegisterActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view; the other four view fields
   * serve the same purpose.
   */
  private View view2131230784;

  private View view2131230772;

  private View view2131230804;

  private View view2131230776;

  private View view2131230809;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so every id must be in the activity's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and the description string is what the error
    // names.
    view = Utils.findRequiredView(source, R.id.btn_left_register, "field 'btnLeftRegister' and method 'onClick'");
    // castView checks the type, so a mismatched layout fails here instead of on later use.
    target.btnLeftRegister = Utils.castView(view, R.id.btn_left_register, "field 'btnLeftRegister'", TextView.class);
    view2131230784 = view;
    // DebouncingOnClickListener drops clicks that follow in quick succession, so a double tap
    // calls onClick once; each of the five listeners passes the clicked view, so onClick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are looked up and type-checked in one call and are not kept
    // here.
    target.tvTitleRegister = Utils.findRequiredViewAsType(source, R.id.tv_title_register, "field 'tvTitleRegister'", TextView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtVerificationCode = Utils.findRequiredViewAsType(source, R.id.edt_verification_code, "field 'edtVerificationCode'", EditText.class);
    target.edt_invite_code = Utils.findRequiredViewAsType(source, R.id.edt_invite_code, "field 'edt_invite_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onClick'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
    view2131230776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    target.llPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
    target.tbEyes = Utils.findRequiredViewAsType(source, R.id.tb_eyes, "field 'tbEyes'", ToggleButton.class);
    target.cbConsent = Utils.findRequiredViewAsType(source, R.id.cb_consent, "field 'cbConsent'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_agreement, "field 'btnAgreement' and method 'onClick'");
    target.btnAgreement = Utils.castView(view, R.id.btn_agreement, "field 'btnAgreement'", TextView.class);
    view2131230772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131230804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wechat, "field 'btnWechat' and method 'onClick'");
    target.btnWechat = Utils.castView(view, R.id.btn_wechat, "field 'btnWechat'", LinearLayout.class);
    view2131230809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_invite_code = Utils.findRequiredViewAsType(source, R.id.ll_invite_code, "field 'll_invite_code'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeftRegister = null;
    target.tvTitleRegister = null;
    target.edtPhone = null;
    target.edtVerificationCode = null;
    target.edt_invite_code = null;
    target.btnCode = null;
    target.edtPwd = null;
    target.llPwd = null;
    target.tbEyes = null;
    target.cbConsent = null;
    target.btnAgreement = null;
    target.llAgreement = null;
    target.btnSubmit = null;
    target.btnWechat = null;
    target.ll_invite_code = null;

    // Detaching stops the views from holding these anonymous listeners, which reference the
    // activity.
    view2131230784.setOnClickListener(null);
    view2131230784 = null;
    view2131230776.setOnClickListener(null);
    view2131230776 = null;
    view2131230772.setOnClickListener(null);
    view2131230772 = null;
    view2131230804.setOnClickListener(null);
    view2131230804 = null;
    view2131230809.setOnClickListener(null);
    view2131230809 = null;
  }
}
