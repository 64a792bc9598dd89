/*
 * Finds CashierAccountBackView's card TextView and background layout among the item's own children
 * and assigns them to its fields. No click handlers are attached, so unbind only sets the two
 * fields to null.
 */
package com.renrimex.sytplus.module.contact.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class CashierAccountBackView_ViewBinding implements Unbinder {
  private CashierAccountBackView target;

  @UiThread
  public CashierAccountBackView_ViewBinding(CashierAccountBackView target) {
    // The item is its own search root, so lookups cover only the views inside it.
    this(target, target);
  }

  @UiThread
  public CashierAccountBackView_ViewBinding(CashierAccountBackView target, View source) {
    this.target = target;

    target.tvCashierCard = Utils.findRequiredViewAsType(source, R.id.tv_cashier_card, "field 'tvCashierCard'", TextView.class);
    target.rlCashierBac = Utils.findRequiredViewAsType(source, R.id.rl_cashier_bac, "field 'rlCashierBac'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashierAccountBackView target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCashierCard = null;
    target.rlCashierBac = null;
  }
}
