/*
 * Wires the views of FeedbackActivity's layout into its fields, sends clicks on the feedback image
 * to the activity's onClick, and undoes that wiring on unbind. The one-argument constructor looks
 * views up under the window's decor view, so it must run after the activity's content view is set,
 * while the two-argument one accepts any root view. unbind may be called only once, because a
 * second call throws.
 */
package com.renrimex.sytplus.module.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;
    private View view2131231662;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        target.edtFeedback = Utils.findRequiredViewAsType(source, R.id.edt_feedback, "field 'edtFeedback'", EditText.class);
        // The image is both a bound field and a click source, so the raw View is also kept in
        // view2131231662 for unbind to detach its listener later.
        view = Utils.findRequiredView(source, R.id.view_feedback_img, "field 'viewFeedbackImg' and method 'onClick'");
        target.viewFeedbackImg = Utils.castView(view, R.id.view_feedback_img, "field 'viewFeedbackImg'", ImageView.class);
        view2131231662 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.edtFeedbackPhone = Utils.findRequiredViewAsType(source, R.id.edt_feedback_phone, "field 'edtFeedbackPhone'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackActivity target = this.target;
        // This guard makes a repeated unbind fail loudly instead of silently clearing fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radioGroup = null;
        target.edtFeedback = null;
        target.viewFeedbackImg = null;
        target.edtFeedbackPhone = null;

        view2131231662.setOnClickListener(null);
        view2131231662 = null;
    }
}
