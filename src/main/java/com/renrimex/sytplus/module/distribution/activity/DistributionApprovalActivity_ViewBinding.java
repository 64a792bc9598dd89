/*
 * Looks up the three TextViews of DistributionApprovalActivity under a source view and clears them
 * in unbind. It binds no clicks, so there is no listener to remove.
 */
package com.renrimex.sytplus.module.distribution.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class DistributionApprovalActivity_ViewBinding implements Unbinder {
  private DistributionApprovalActivity target;

  @UiThread
  public DistributionApprovalActivity_ViewBinding(DistributionApprovalActivity target) {
    // Uses the activity window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributionApprovalActivity_ViewBinding(DistributionApprovalActivity target, View source) {
    this.target = target;

    target.tv_inviter = Utils.findRequiredViewAsType(source, R.id.tv_approvalinviter, "field 'tv_inviter'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_approvalname, "field 'tv_name'", TextView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_approvaltel, "field 'tv_tel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionApprovalActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_inviter = null;
    target.tv_name = null;
    target.tv_tel = null;
  }
}
