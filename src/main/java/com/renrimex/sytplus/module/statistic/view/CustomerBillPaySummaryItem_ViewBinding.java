/*
 * Butter Knife binding for CustomerBillPaySummaryItem. The constructor assigns one UserHeaderView
 * and five TextViews from a source view to the item's fields. unbind() clears them and detaches
 * the item, and a second unbind() throws.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.UserHeaderView;

public class CustomerBillPaySummaryItem_ViewBinding implements Unbinder {
  private CustomerBillPaySummaryItem target;

  /**
   * Treats the item as its own source, so ids are resolved inside the row's own layout.
   */
  @UiThread
  public CustomerBillPaySummaryItem_ViewBinding(CustomerBillPaySummaryItem target) {
    this(target, target);
  }

  @UiThread
  public CustomerBillPaySummaryItem_ViewBinding(CustomerBillPaySummaryItem target, View source) {
    this.target = target;

    // The lookup throws, naming the quoted field, if the id is missing or the view is not the
    // expected class; the avatar must be a UserHeaderView.
    target.userHeaderView = Utils.findRequiredViewAsType(source, R.id.user_head_view, "field 'userHeaderView'", UserHeaderView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvReceivableAmount = Utils.findRequiredViewAsType(source, R.id.tv_receivable_amount, "field 'tvReceivableAmount'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvReceivedAmount = Utils.findRequiredViewAsType(source, R.id.tv_received_amount, "field 'tvReceivedAmount'", TextView.class);
    target.tv_initial_account = Utils.findRequiredViewAsType(source, R.id.tv_initial_account, "field 'tv_initial_account'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerBillPaySummaryItem target = this.target;
    // A null target marks the bindings as already cleared, so a repeated unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines, updateData on this item would dereference a null view.
    target.userHeaderView = null;
    target.tvUserName = null;
    target.tvReceivableAmount = null;
    target.tvOrderAmount = null;
    target.tvReceivedAmount = null;
    target.tv_initial_account = null;
  }
}
