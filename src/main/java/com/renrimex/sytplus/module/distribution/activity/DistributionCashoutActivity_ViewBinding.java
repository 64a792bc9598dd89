/*
 * Binds the six views of the withdrawal screen to DistributionCashoutActivity's public fields, and
 * clears them in unbind. The one-argument constructor uses the activity window's decor view as the
 * search root, so it must run after the content view is set; the two-argument form accepts any
 * root view. Each lookup throws an exception naming the field if the id is absent or the view has
 * another class.
 */
package com.renrimex.sytplus.module.distribution.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class DistributionCashoutActivity_ViewBinding implements Unbinder {
  private DistributionCashoutActivity target;

  @UiThread
  public DistributionCashoutActivity_ViewBinding(DistributionCashoutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributionCashoutActivity_ViewBinding(DistributionCashoutActivity target,
      View source) {
    this.target = target;

    target.btnCashout = Utils.findRequiredViewAsType(source, R.id.btn_cashout, "field 'btnCashout'", Button.class);
    target.tv_ktxmoney = Utils.findRequiredViewAsType(source, R.id.tv_ktxmoney, "field 'tv_ktxmoney'", TextView.class);
    target.tv_withdraw1 = Utils.findRequiredViewAsType(source, R.id.tv_withdraw1, "field 'tv_withdraw1'", TextView.class);
    target.tv_withdraw2 = Utils.findRequiredViewAsType(source, R.id.tv_withdraw2, "field 'tv_withdraw2'", TextView.class);
    target.tv_allmoney = Utils.findRequiredViewAsType(source, R.id.tv_allmoney, "field 'tv_allmoney'", TextView.class);
    target.et_xtmoney = Utils.findRequiredViewAsType(source, R.id.et_xtmoney, "field 'et_xtmoney'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The stored target is read and nulled before the fields are cleared, so a repeated unbind
    // throws instead of clearing the fields twice.
    DistributionCashoutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCashout = null;
    target.tv_ktxmoney = null;
    target.tv_withdraw1 = null;
    target.tv_withdraw2 = null;
    target.tv_allmoney = null;
    target.et_xtmoney = null;
  }
}
