/*
 * Connects AddCashierActivity's three view fields to the views with matching ids under a root
 * view. Clicks on the bank-name view are routed to the activity's onClick through a debouncing
 * listener. unbind() clears every field and the listener and may be called only once.
 */
package com.renrimex.sytplus.module.contact.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class AddCashierActivity_ViewBinding implements Unbinder {
  private AddCashierActivity target;

  private View tvBankNameView;

  @UiThread
  public AddCashierActivity_ViewBinding(AddCashierActivity target) {
    // The root is the window's decor view, so the activity's layout must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCashierActivity_ViewBinding(final AddCashierActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName' and method 'onClick'");
    target.tvBankName = Utils.castView(view, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    tvBankNameView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so the selector is not opened twice by
    // a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtBackAccount = Utils.findRequiredViewAsType(source, R.id.edt_back_account, "field 'edtBackAccount'", EditText.class);
    target.edtAccountName = Utils.findRequiredViewAsType(source, R.id.edt_account_name, "field 'edtAccountName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCashierActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBankName = null;
    target.edtBackAccount = null;
    target.edtAccountName = null;

    // The listener is removed so the view no longer holds a reference to the activity.
    tvBankNameView.setOnClickListener(null);
    tvBankNameView = null;
  }
}
