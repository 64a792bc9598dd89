/*
 * Binds LoginActivity's views by id into its fields, routes clicks on six of them to its onClick,
 * and undoes all of this in unbind. The one-argument constructor binds against the activity's
 * window decor view. The two-argument constructor looks up each required view in source and keeps
 * each clickable one in its own field so that unbind can detach its listener. unbind may run only
 * once, because a second call finds target null and throws IllegalStateException.
 */
package com.renrimex.sytplus.module.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * target stays set from construction until unbind. Its being non-null marks the bindings as
   * live.
   */
  private LoginActivity target;

  private View view2131231036;

  private View view2131230786;

  private View view2131230795;

  private View view2131231416;

  private View view2131230809;

  private View view2131230807;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType reports the given field description when the id is absent from source
    // or has a different type. A layout that drops one of these ids therefore fails here, during
    // construction.
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    // Clickable views are fetched with findRequiredView and cast separately, so the raw View can
    // be kept in its own field for unbind.
    view = Utils.findRequiredView(source, R.id.iv_verification_code, "field 'ivVerificationCode' and method 'onClick'");
    target.ivVerificationCode = Utils.castView(view, R.id.iv_verification_code, "field 'ivVerificationCode'", ImageView.class);
    view2131231036 = view;
    // DebouncingOnClickListener drops a click that closely follows another bound click, so a quick
    // double tap cannot start login or navigation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    target.tbEyes = Utils.findRequiredViewAsType(source, R.id.tb_eyes, "field 'tbEyes'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131230786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    view2131230795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_psd, "field 'tvForgetPsd' and method 'onClick'");
    target.tvForgetPsd = Utils.castView(view, R.id.tv_forget_psd, "field 'tvForgetPsd'", TextView.class);
    view2131231416 = view;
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
    view = Utils.findRequiredView(source, R.id.btn_visitors, "field 'btnVisitors' and method 'onClick'");
    target.btnVisitors = Utils.castView(view, R.id.btn_visitors, "field 'btnVisitors'", LinearLayout.class);
    view2131230807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Reading target into a local first and then nulling the field makes a repeated unbind throw,
    // rather than clear views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the activity holding no references to views from this
    // layout.
    target.edtPhone = null;
    target.edtPwd = null;
    target.edtCode = null;
    target.ivVerificationCode = null;
    target.llCode = null;
    target.tbEyes = null;
    target.btnLogin = null;
    target.btnRegister = null;
    target.tvForgetPsd = null;
    target.btnWechat = null;
    target.btnVisitors = null;

    // Each stored view has its listener removed before the reference is dropped, so a later click
    // can no longer reach target.onClick.
    view2131231036.setOnClickListener(null);
    view2131231036 = null;
    view2131230786.setOnClickListener(null);
    view2131230786 = null;
    view2131230795.setOnClickListener(null);
    view2131230795 = null;
    view2131231416.setOnClickListener(null);
    view2131231416 = null;
    view2131230809.setOnClickListener(null);
    view2131230809 = null;
    view2131230807.setOnClickListener(null);
    view2131230807 = null;
  }
}
