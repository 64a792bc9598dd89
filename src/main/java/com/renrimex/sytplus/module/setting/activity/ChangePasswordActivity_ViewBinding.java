/*
 * Binds ChangePasswordActivity's phone label, code field, code button and password field from the
 * layout, and sends clicks on the code button to the activity's onClick. Only the code button gets
 * a listener, so it is the only view kept here. unbind detaches that listener and sets all four
 * activity fields to null.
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

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    private ChangePasswordActivity target;

    private View view2131230776;

    @UiThread
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        // When no root is given, the lookup searches the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        this.target = target;

        View view;
        target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
        target.edtVerificationCode = Utils.findRequiredViewAsType(source, R.id.edt_verification_code, "field 'edtVerificationCode'", EditText.class);
        // The description names both the field and the onClick method, so a missing id is reported
        // against both.
        view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onClick'");
        target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
        view2131230776 = view;
        // The listener is debounced, so a rapid second tap does not start a second code request
        // before the first tap has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePasswordActivity target = this.target;
        // Throws on a second unbind, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUserPhone = null;
        target.edtVerificationCode = null;
        target.btnCode = null;
        target.edtPassword = null;

        // Detaching the listener drops its captured reference to the activity.
        view2131230776.setOnClickListener(null);
        view2131230776 = null;
    }
}
