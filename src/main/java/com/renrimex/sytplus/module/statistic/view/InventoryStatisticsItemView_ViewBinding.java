/*
 * Connects the eight annotated fields of InventoryStatisticsItemView to views found by id under a
 * source view, and disconnects them in unbind. Each lookup checks that the view exists and has the
 * field's class. The binding keeps its target only between construction and the one allowed
 * unbind. Calling unbind again throws IllegalStateException because the target is already null.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class InventoryStatisticsItemView_ViewBinding implements Unbinder {
  private InventoryStatisticsItemView target;

  @UiThread
  public InventoryStatisticsItemView_ViewBinding(InventoryStatisticsItemView target) {
    // With the item as its own source, lookups search the item's already inflated content.
    this(target, target);
  }

  @UiThread
  public InventoryStatisticsItemView_ViewBinding(InventoryStatisticsItemView target,
      View source) {
    this.target = target;

    target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'ivGoodsPic'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvStockTips = Utils.findRequiredViewAsType(source, R.id.tv_stock_tips, "field 'tvStockTips'", TextView.class);
    target.tvProduction = Utils.findRequiredViewAsType(source, R.id.tv_production, "field 'tvProduction'", TextView.class);
    target.tvSalesNum = Utils.findRequiredViewAsType(source, R.id.tv_sales_num, "field 'tvSalesNum'", TextView.class);
    target.tvInventory = Utils.findRequiredViewAsType(source, R.id.tv_inventory, "field 'tvInventory'", TextView.class);
    // updateData attaches its click handler to this container, so this lookup has to succeed.
    target.lin_AdjustInventory = Utils.findRequiredViewAsType(source, R.id.lin_AdjustInventory, "field 'lin_AdjustInventory'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryStatisticsItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind hits the null check above.
    this.target = null;

    target.ivGoodsPic = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
    target.tvStockTips = null;
    target.tvProduction = null;
    target.tvSalesNum = null;
    target.tvInventory = null;
    target.lin_AdjustInventory = null;
  }
}
