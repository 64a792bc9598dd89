/*
 * Connects SubAccountHeaderView's annotated fields to the views in its layout by id, and forwards
 * clicks on the code button to its onClick. The constructor must run after the layout is in place,
 * since each lookup is required and fails if the id is missing or has the wrong type. unbind
 * reverses this once: it clears the fields and the button's listener, and a second call throws.
 */
package com.renrimex.sytplus.module.contact.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class SubAccountHeaderView_ViewBinding implements Unbinder {
  private SubAccountHeaderView target;

  private View btnGetVerifyCodeView;

  @UiThread
  public SubAccountHeaderView_ViewBinding(SubAccountHeaderView target) {
    // The view itself is the root searched for every id.
    this(target, target);
  }

  @UiThread
  public SubAccountHeaderView_ViewBinding(final SubAccountHeaderView target, View source) {
    this.target = target;

    View view;
    target.edtAccountName = Utils.findRequiredViewAsType(source, R.id.edt_account_name, "field 'edtAccountName'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtVerifyCode = Utils.findRequiredViewAsType(source, R.id.edt_verify_code, "field 'edtVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_verify_code, "field 'btnGetVerifyCode' and method 'onClick'");
    target.btnGetVerifyCode = Utils.castView(view, R.id.btn_get_verify_code, "field 'btnGetVerifyCode'", Button.class);
    // The button is kept in its own field so unbind can still reach it to remove the listener
    // after the target's fields are cleared.
    btnGetVerifyCodeView = view;
    // Repeated taps are debounced before they reach the view's onClick, which then dispatches by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewVerifyCodeContainer = Utils.findRequiredViewAsType(source, R.id.view_verify_code_container, "field 'viewVerifyCodeContainer'", LinearLayout.class);
    // Looked up as a plain View, since the field's type needs no cast.
    target.viewVerifyCodeLine = Utils.findRequiredView(source, R.id.view_verify_code_line, "field 'viewVerifyCodeLine'");
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubAccountHeaderView target = this.target;
    // Clearing target first makes any later unbind fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtAccountName = null;
    target.edtPhone = null;
    target.edtVerifyCode = null;
    target.btnGetVerifyCode = null;
    target.viewVerifyCodeContainer = null;
    target.viewVerifyCodeLine = null;
    target.edtPwd = null;

    btnGetVerifyCodeView.setOnClickListener(null);
    btnGetVerifyCodeView = null;
  }
}
