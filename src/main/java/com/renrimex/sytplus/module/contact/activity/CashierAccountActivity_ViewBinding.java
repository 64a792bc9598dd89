/*
 * Binds the single list view of a CashierAccountActivity layout to the activity's lvSubAccount
 * field, and clears it in unbind. The one-argument constructor searches the window's decor view.
 * unbind nulls target first, so a second call throws IllegalStateException.
 */
package com.renrimex.sytplus.module.contact.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class CashierAccountActivity_ViewBinding implements Unbinder {
  private CashierAccountActivity target;

  @UiThread
  public CashierAccountActivity_ViewBinding(CashierAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashierAccountActivity_ViewBinding(CashierAccountActivity target, View source) {
    this.target = target;

    // The lookup throws, naming the field, if the layout has no view with this id or the view is
    // not a ListView.
    target.lvSubAccount = Utils.findRequiredViewAsType(source, R.id.lv_sub_account, "field 'lvSubAccount'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashierAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvSubAccount = null;
  }
}
