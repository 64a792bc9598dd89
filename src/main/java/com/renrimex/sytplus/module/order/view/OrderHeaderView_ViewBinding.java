/*
 * Butter Knife binding for OrderHeaderView. It fills the five view fields and also connects the
 * select-customer view's clicks to the target's onClick. It keeps that view so unbind can remove
 * the click listener along with nulling the fields.
 */
package com.renrimex.sytplus.module.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.UserHeaderView;

public class OrderHeaderView_ViewBinding implements Unbinder {
  private OrderHeaderView target;

  /**
   * Holds the clickable view so unbind can detach its listener after the target field is cleared.
   */
  private View view2131231524;

  @UiThread
  public OrderHeaderView_ViewBinding(OrderHeaderView target) {
    this(target, target);
  }

  @UiThread
  public OrderHeaderView_ViewBinding(final OrderHeaderView target, View source) {
    this.target = target;

    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", UserHeaderView.class);
    target.tvClientName = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'tvClientName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // A single lookup serves both the field and the click method, so the error text names both.
    View view = Utils.findRequiredView(source, R.id.tv_select_customer, "field 'tvSelectCustomer' and method 'onClick'");
    // Casts the view already found instead of searching for it again.
    target.tvSelectCustomer = Utils.castView(view, R.id.tv_select_customer, "field 'tvSelectCustomer'", TextView.class);
    view2131231524 = view;
    // The debouncing listener ignores clicks that come in rapid succession, so onContactChanged is
    // not fired twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvClientName = null;
    target.tvTime = null;
    target.tvSelectCustomer = null;
    target.tvAddress = null;

    // Removing the listener stops later taps from calling into a target whose fields are now null.
    view2131231524.setOnClickListener(null);
    view2131231524 = null;
  }
}
