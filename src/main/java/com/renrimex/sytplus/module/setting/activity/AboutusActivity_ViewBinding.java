/*
 * Connects AboutusActivity to its layout. It looks up the version label and both link views,
 * stores them in the activity's fields, and routes clicks on the two links to the activity's
 * onClick. The views that carry listeners are also kept here so that unbind can detach them before
 * clearing the activity's fields.
 */
package com.renrimex.sytplus.module.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class AboutusActivity_ViewBinding implements Unbinder {
    private AboutusActivity target;

    private View view2131231331;
    private View view2131231498;

    @UiThread
    public AboutusActivity_ViewBinding(AboutusActivity target) {
        // When no root is given, the lookup searches the window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutusActivity_ViewBinding(final AboutusActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw an exception naming the described field when the id is missing
        // from the layout or has the wrong view type.
        target.aboutVersionNumber = Utils.findRequiredViewAsType(source, R.id.about_version_number, "field 'aboutVersionNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'onClick'");
        target.tvPrivacyPolicy = Utils.castView(view, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
        view2131231498 = view;
        // DebouncingOnClickListener ignores a repeat click that arrives before the previous one
        // has been handled, so a double tap opens only one page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
        target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        view2131231331 = view;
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
        AboutusActivity target = this.target;
        // A second unbind throws instead of silently doing nothing, because target has already
        // been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.aboutVersionNumber = null;
        target.tvPrivacyPolicy = null;
        target.tvAgreement = null;

        // Removing the listeners drops their captured reference to the activity.
        view2131231498.setOnClickListener(null);
        view2131231498 = null;
        view2131231331.setOnClickListener(null);
        view2131231331 = null;
    }
}
