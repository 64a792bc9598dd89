/*
 * Binds the wallet screen's views for the activity. The constructor finds the money TextView and
 * the cash-out Button in a source view and stores them in the activity's fields. unbind() clears
 * those fields, and each binding can be unbound only once.
 */
package com.renrimex.sytplus.module.distribution.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class DistributionWalletActivity_ViewBinding implements Unbinder {
  private DistributionWalletActivity target;

  @UiThread
  public DistributionWalletActivity_ViewBinding(DistributionWalletActivity target) {
    // With no view passed in, the lookups search the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributionWalletActivity_ViewBinding(DistributionWalletActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class.
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.btnCashout = Utils.findRequiredViewAsType(source, R.id.btn_cashout, "field 'btnCashout'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionWalletActivity target = this.target;
    // Clearing target first makes a second unbind() call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_money = null;
    target.btnCashout = null;
  }
}
