/*
 * Binds LoginDialog's button and close icon to their views and connects both to the dialog's
 * onClick through debouncing listeners. The one-argument constructor searches for the views under
 * the dialog window's decor view. unbind may run only once; it clears the fields and listeners so
 * that neither side keeps the other reachable.
 */
package com.renrimex.sytplus.module.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class LoginDialog_ViewBinding implements Unbinder {
    private LoginDialog target;

    /**
     * Kept only so that unbind can remove the click listener from this same view.
     */
    private View view2131230796;
    private View view2131231005;

    @UiThread
    public LoginDialog_ViewBinding(LoginDialog target) {
        // Uses the dialog window's decor view as the root for every view lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginDialog_ViewBinding(final LoginDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no view with this id. Its message names the
        // field and the method that needed the view.
        view = Utils.findRequiredView(source, R.id.btn_retrieve_pwd, "field 'btnRetrievePwd' and method 'onClick'");
        target.btnRetrievePwd = Utils.castView(view, R.id.btn_retrieve_pwd, "field 'btnRetrievePwd'", Button.class);
        view2131230796 = view;
        // The debouncing listener filters rapid repeated taps before it forwards the click to
        // target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        view2131231005 = view;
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
        LoginDialog target = this.target;
        // A second call to unbind throws here, because target is set to null right after this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnRetrievePwd = null;
        target.ivClose = null;

        view2131230796.setOnClickListener(null);
        view2131230796 = null;
        view2131231005.setOnClickListener(null);
        view2131231005 = null;
    }
}
