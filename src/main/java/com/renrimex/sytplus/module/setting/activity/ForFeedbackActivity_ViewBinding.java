/*
 * Binds the banner image and the two menu rows of ForFeedbackActivity to its fields, and sends
 * clicks on both rows to the same onClick, which tells them apart by view id. The one-argument
 * constructor searches the window's decor view, so the activity's layout must already be inflated.
 * A missing view, or a view of the wrong type, makes the lookup fail during construction. unbind
 * clears the fields and the listeners, and throws if it is called a second time.
 */
package com.renrimex.sytplus.module.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class ForFeedbackActivity_ViewBinding implements Unbinder {
    private ForFeedbackActivity target;
    private View view2131231431;
    private View view2131231430;

    @UiThread
    public ForFeedbackActivity_ViewBinding(ForFeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForFeedbackActivity_ViewBinding(final ForFeedbackActivity target, View source) {
        this.target = target;

        View view;
        target.ivFeed = Utils.findRequiredViewAsType(source, R.id.iv_feed, "field 'ivFeed'", ImageView.class);
        // Each clickable row is looked up once as a plain View, cast for its field, and kept in
        // its own view field so unbind can later remove the listener.
        view = Utils.findRequiredView(source, R.id.tv_help_problem, "field 'tvHelpProblem' and method 'onClick'");
        target.tvHelpProblem = Utils.castView(view, R.id.tv_help_problem, "field 'tvHelpProblem'", TextView.class);
        view2131231431 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_help_opinion, "field 'tvHelpOpinion' and method 'onClick'");
        target.tvHelpOpinion = Utils.castView(view, R.id.tv_help_opinion, "field 'tvHelpOpinion'", TextView.class);
        view2131231430 = view;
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
        ForFeedbackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivFeed = null;
        target.tvHelpProblem = null;
        target.tvHelpOpinion = null;

        view2131231431.setOnClickListener(null);
        view2131231431 = null;
        view2131231430.setOnClickListener(null);
        view2131231430 = null;
    }
}
