/*
 * Binds six views of InviteCodeActivity's layout to its fields and forwards clicks on the submit
 * button and the result panel to the activity's onClick. The one-argument constructor searches the
 * window's decor view, so it needs the layout already set, and any missing or mistyped view fails
 * during construction. unbind clears every field and both listeners, and throws if the binding was
 * already cleared.
 */
package com.renrimex.sytplus.module.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class InviteCodeActivity_ViewBinding implements Unbinder {
    private InviteCodeActivity target;
    private View view2131231060;
    private View view2131230805;

    @UiThread
    public InviteCodeActivity_ViewBinding(InviteCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteCodeActivity_ViewBinding(final InviteCodeActivity target, View source) {
        this.target = target;

        View view;
        target.tv_invite_code = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tv_invite_code'", EditText.class);
        // The button and the result panel are both fields and click sources, so each raw View is
        // stored separately for unbind; ButterKnife's DebouncingOnClickListener suppresses rapid
        // repeat clicks before they reach onClick.
        view = Utils.findRequiredView(source, R.id.btn_transmit, "field 'btn_transmit' and method 'onClick'");
        target.btn_transmit = Utils.castView(view, R.id.btn_transmit, "field 'btn_transmit'", Button.class);
        view2131230805 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_ok, "field 'lin_ok' and method 'onClick'");
        target.lin_ok = Utils.castView(view, R.id.lin_ok, "field 'lin_ok'", LinearLayout.class);
        view2131231060 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.img_level = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'img_level'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local first lets the fields be cleared after this.target has
        // already been nulled.
        InviteCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_invite_code = null;
        target.btn_transmit = null;
        target.lin_ok = null;
        target.tv_level = null;
        target.tv_time = null;
        target.img_level = null;

        // Listeners are removed through the stored views rather than the activity's fields, which
        // were just set to null above.
        view2131230805.setOnClickListener(null);
        view2131230805 = null;
        view2131231060.setOnClickListener(null);
        view2131231060 = null;
    }
}
