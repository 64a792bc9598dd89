/*
 * Binds CloseAccountActivity's five view fields by id and routes clicks on the code button to its
 * onClick. The button view is kept separately so unbind can remove the listener set on it, besides
 * clearing the fields. unbind may run only once; a second call throws.
 */
package com.renrimex.sytplus.module.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class CloseAccountActivity_ViewBinding implements Unbinder {
  private CloseAccountActivity target;

  private View btnCodeView;

  @UiThread
  public CloseAccountActivity_ViewBinding(CloseAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloseAccountActivity_ViewBinding(final CloseAccountActivity target, View source) {
    this.target = target;

    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.edtVerificationCode = Utils.findRequiredViewAsType(source, R.id.edt_verification_code, "field 'edtVerificationCode'", EditText.class);
    View view;
    // Looked up once with findRequiredView, so the same view serves both as the btnCode field and
    // as the click source.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onClick'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
    btnCodeView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just passed on, so
    // a fast double tap sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    target.edtCancellationReason = Utils.findRequiredViewAsType(source, R.id.edt_cancellation_reason, "field 'edtCancellationReason'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloseAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserPhone = null;
    target.edtVerificationCode = null;
    target.btnCode = null;
    target.edtPassword = null;
    target.edtCancellationReason = null;

    // Removing the listener drops the button's reference to target held through the anonymous
    // listener.
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
  }
}
