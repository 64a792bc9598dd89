/*
 * Connects DistributionApplyActivity's annotated fields and its submit click to views found under
 * a source view, and undoes both in unbind. The one-argument constructor uses the activity
 * window's decor view as that source.
 */
package com.renrimex.sytplus.module.distribution.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class DistributionApplyActivity_ViewBinding implements Unbinder {
  private DistributionApplyActivity target;

  /**
   * Holds the submit button so unbind can remove the click listener set on it.
   */
  private View view2131230804;

  @UiThread
  public DistributionApplyActivity_ViewBinding(DistributionApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributionApplyActivity_ViewBinding(final DistributionApplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_dist_agreement, "field 'tvAgreement'", TextView.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    target.tv_inviter = Utils.findRequiredViewAsType(source, R.id.tv_inviter, "field 'tv_inviter'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view2131230804 = view;
    // A DebouncingOnClickListener filters rapid repeated taps before onClick reaches the activity.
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
    DistributionApplyActivity target = this.target;
    // A second unbind throws because the first one clears target. The fields are then nulled so
    // the activity no longer holds these views through its bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAgreement = null;
    target.cbAgreement = null;
    target.tv_inviter = null;
    target.et_name = null;
    target.tv_tel = null;

    view2131230804.setOnClickListener(null);
    view2131230804 = null;
  }
}
