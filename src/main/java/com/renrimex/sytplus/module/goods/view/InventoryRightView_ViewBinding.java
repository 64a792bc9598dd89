/*
 * Binds InventoryRightView's shared counter, size list and total label to views with matching ids
 * in the source view, which the one-argument constructor takes to be the panel itself. A missing
 * or mistyped view raises an error naming the field. unbind clears all three fields.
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
import com.renrimex.ui.control.AutoSizeListView;

public class InventoryRightView_ViewBinding implements Unbinder {
  private InventoryRightView target;

  @UiThread
  public InventoryRightView_ViewBinding(InventoryRightView target) {
    this(target, target);
  }

  @UiThread
  public InventoryRightView_ViewBinding(InventoryRightView target, View source) {
    this.target = target;

    target.viewCompose = Utils.findRequiredViewAsType(source, R.id.view_compose, "field 'viewCompose'", CustomeComposeWeight.class);
    target.lvSize = Utils.findRequiredViewAsType(source, R.id.lv_size, "field 'lvSize'", AutoSizeListView.class);
    target.tvSizeAggregate = Utils.findRequiredViewAsType(source, R.id.tv_size_aggregate, "field 'tvSizeAggregate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryRightView target = this.target;
    // Only the first unbind succeeds; later calls find the target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewCompose = null;
    target.lvSize = null;
    target.tvSizeAggregate = null;
  }
}
