/*
 * Binds the list view and the empty view of a CashierAccountBankActivity layout to the activity's
 * fields, and clears both in unbind. The one-argument constructor searches the window's decor
 * view. Each lookup throws if its id is missing or the view has another type. unbind nulls target
 * first, so calling it twice throws IllegalStateException.
 */
package com.renrimex.sytplus.module.contact.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.EmptyView;

public class CashierAccountBankActivity_ViewBinding implements Unbinder {
  private CashierAccountBankActivity target;

  @UiThread
  public CashierAccountBankActivity_ViewBinding(CashierAccountBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashierAccountBankActivity_ViewBinding(CashierAccountBankActivity target, View source) {
    this.target = target;

    target.lvSubAccount = Utils.findRequiredViewAsType(source, R.id.lv_sub_account, "field 'lvSubAccount'", ListView.class);
    // EmptyView is a custom control, and it is required like the list, so the layout must contain
    // both ids.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashierAccountBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvSubAccount = null;
    target.emptyView = null;
  }
}
