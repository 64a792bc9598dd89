/*
 * Connects GoodsColorAndSizeItemView's four annotated fields to views found by id in a source
 * view, and clears them again on unbind. The one-argument constructor uses the item view itself as
 * the source. Each lookup fails with an error naming the field if the id is missing or the view
 * has another type.
 */
package com.renrimex.sytplus.module.goods.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.ui.control.AutoSizeListView;

public class GoodsColorAndSizeItemView_ViewBinding implements Unbinder {
  private GoodsColorAndSizeItemView target;

  @UiThread
  public GoodsColorAndSizeItemView_ViewBinding(GoodsColorAndSizeItemView target) {
    this(target, target);
  }

  @UiThread
  public GoodsColorAndSizeItemView_ViewBinding(GoodsColorAndSizeItemView target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tvQuantity'", TextView.class);
    target.llOrderItem = Utils.findRequiredViewAsType(source, R.id.ll_order_item, "field 'llOrderItem'", LinearLayout.class);
    target.lvSize = Utils.findRequiredViewAsType(source, R.id.lv_size, "field 'lvSize'", AutoSizeListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsColorAndSizeItemView target = this.target;
    // The target is nulled on the first unbind, so any later call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvQuantity = null;
    target.llOrderItem = null;
    target.lvSize = null;
  }
}
