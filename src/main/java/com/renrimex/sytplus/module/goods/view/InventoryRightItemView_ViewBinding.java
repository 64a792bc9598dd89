/*
 * Binds InventoryRightItemView's counter, size label and stock label by id in the source view,
 * failing with the field name if any is missing or mistyped, and clears all three on unbind. The
 * one-argument constructor looks them up inside the item view itself.
 */
package com.renrimex.sytplus.module.goods.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.CustomeComposeWeight;

public class InventoryRightItemView_ViewBinding implements Unbinder {
  private InventoryRightItemView target;

  @UiThread
  public InventoryRightItemView_ViewBinding(InventoryRightItemView target) {
    this(target, target);
  }

  @UiThread
  public InventoryRightItemView_ViewBinding(InventoryRightItemView target, View source) {
    this.target = target;

    target.viewComposeRight = Utils.findRequiredViewAsType(source, R.id.view_compose_right, "field 'viewComposeRight'", CustomeComposeWeight.class);
    target.tvInventorySize = Utils.findRequiredViewAsType(source, R.id.tv_inventory_size, "field 'tvInventorySize'", TextView.class);
    target.tvInventory = Utils.findRequiredViewAsType(source, R.id.tv_inventory, "field 'tvInventory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryRightItemView target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewComposeRight = null;
    target.tvInventorySize = null;
    target.tvInventory = null;
  }
}
