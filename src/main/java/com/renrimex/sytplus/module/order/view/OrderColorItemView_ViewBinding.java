/*
 * Binder that finds tv_order_color in the given source and assigns it to
 * OrderColorItemView.tvOrderColor. unbind nulls the field and throws if it is called a second
 * time.
 */
package com.renrimex.sytplus.module.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class OrderColorItemView_ViewBinding implements Unbinder {
  private OrderColorItemView target;

  @UiThread
  public OrderColorItemView_ViewBinding(OrderColorItemView target) {
    // The cell view serves as both target and lookup root.
    this(target, target);
  }

  @UiThread
  public OrderColorItemView_ViewBinding(OrderColorItemView target, View source) {
    this.target = target;

    target.tvOrderColor = Utils.findRequiredViewAsType(source, R.id.tv_order_color, "field 'tvOrderColor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderColorItemView target = this.target;
    // target is cleared on the first unbind, which is why a repeat call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderColor = null;
  }
}
