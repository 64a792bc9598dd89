/*
 * Finds the single name TextView inside CashierAccountItemView and stores it in the view's field.
 * Unbind sets that field to null and drops the target.
 */
package com.renrimex.sytplus.module.contact.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class CashierAccountItemView_ViewBinding implements Unbinder {
  private CashierAccountItemView target;

  @UiThread
  public CashierAccountItemView_ViewBinding(CashierAccountItemView target) {
    this(target, target);
  }

  @UiThread
  public CashierAccountItemView_ViewBinding(CashierAccountItemView target, View source) {
    this.target = target;

    // Throws if tv_cashier_name is missing or is not a TextView, and names tvCashierName in the
    // message.
    target.tvCashierName = Utils.findRequiredViewAsType(source, R.id.tv_cashier_name, "field 'tvCashierName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashierAccountItemView target = this.target;
    // A null target means bindings were already cleared, so a repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCashierName = null;
  }
}
