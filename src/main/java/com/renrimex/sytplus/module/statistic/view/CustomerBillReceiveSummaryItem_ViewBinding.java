/*
 * Connects CustomerBillReceiveSummaryItem to its layout by finding seven child views by resource
 * id and assigning them to the item's package-private fields. unbind later nulls the same seven
 * fields. Each lookup uses findRequiredViewAsType, so a view that is missing or has the wrong type
 * fails at bind time. The field name string passed with each lookup is the label used when that
 * happens.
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

public class CustomerBillReceiveSummaryItem_ViewBinding implements Unbinder {
  private CustomerBillReceiveSummaryItem target;

  @UiThread
  public CustomerBillReceiveSummaryItem_ViewBinding(CustomerBillReceiveSummaryItem target) {
    // Binds against the item's own view tree, since the item is both the target and the source.
    this(target, target);
  }

  @UiThread
  public CustomerBillReceiveSummaryItem_ViewBinding(CustomerBillReceiveSummaryItem target,
      View source) {
    this.target = target;

    // Every field the item marks with @BindView gets a lookup here, including tv_shouorfu.
    target.userHeaderView = Utils.findRequiredViewAsType(source, R.id.user_head_view, "field 'userHeaderView'", UserHeaderView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvShouorfu = Utils.findRequiredViewAsType(source, R.id.tv_shouorfu, "field 'tvShouorfu'", TextView.class);
    target.tvReceivableAmount = Utils.findRequiredViewAsType(source, R.id.tv_receivable_amount, "field 'tvReceivableAmount'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvReceivedAmount = Utils.findRequiredViewAsType(source, R.id.tv_received_amount, "field 'tvReceivedAmount'", TextView.class);
    target.tv_initial_account = Utils.findRequiredViewAsType(source, R.id.tv_initial_account, "field 'tv_initial_account'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerBillReceiveSummaryItem target = this.target;
    // A second unbind fails, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops references to all seven views so the item no longer holds them after unbinding.
    target.userHeaderView = null;
    target.tvUserName = null;
    target.tvShouorfu = null;
    target.tvReceivableAmount = null;
    target.tvOrderAmount = null;
    target.tvReceivedAmount = null;
    target.tv_initial_account = null;
  }
}
