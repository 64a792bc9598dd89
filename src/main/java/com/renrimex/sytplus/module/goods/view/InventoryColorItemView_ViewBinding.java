/*
 * Binds InventoryColorItemView's tvColor field to the view with id tv_color in the given source,
 * which the one-argument constructor takes to be the item view itself, and nulls it on unbind.
 */
package com.renrimex.sytplus.module.goods.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class InventoryColorItemView_ViewBinding implements Unbinder {
  private InventoryColorItemView target;

  @UiThread
  public InventoryColorItemView_ViewBinding(InventoryColorItemView target) {
    this(target, target);
  }

  @UiThread
  public InventoryColorItemView_ViewBinding(InventoryColorItemView target, View source) {
    this.target = target;

    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryColorItemView target = this.target;
    // Only the first unbind succeeds; the target is cleared before the fields, so a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvColor = null;
  }
}
