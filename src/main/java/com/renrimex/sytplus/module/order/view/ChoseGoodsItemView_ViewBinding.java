/*
 * Binds ChoseGoodsItemView's annotated fields to views by resource id through ButterKnife's Utils,
 * and clears them again in unbind. Each lookup is required and type-checked. If the layout lacks
 * one of these ids or uses a different view type, binding fails at once, and the error names the
 * quoted field.
 */
package com.renrimex.sytplus.module.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.CustomRoundAngleImageView;

public class ChoseGoodsItemView_ViewBinding implements Unbinder {
  private ChoseGoodsItemView target;

  @UiThread
  public ChoseGoodsItemView_ViewBinding(ChoseGoodsItemView target) {
    // The item is itself a View, so it serves as both the target and the root searched for the
    // ids.
    this(target, target);
  }

  @UiThread
  public ChoseGoodsItemView_ViewBinding(ChoseGoodsItemView target, View source) {
    this.target = target;

    // goods_image_view must be a CustomRoundAngleImageView in the layout, or the type check
    // throws.
    target.goodsImageView = Utils.findRequiredViewAsType(source, R.id.goods_image_view, "field 'goodsImageView'", CustomRoundAngleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvInventory = Utils.findRequiredViewAsType(source, R.id.tv_inventory, "field 'tvInventory'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivCompile = Utils.findRequiredViewAsType(source, R.id.iv_compile, "field 'ivCompile'", ImageView.class);
    target.llOrderItem = Utils.findRequiredViewAsType(source, R.id.ll_order_item, "field 'llOrderItem'", RelativeLayout.class);
    target.tvProdnum = Utils.findRequiredViewAsType(source, R.id.tv_prodnum, "field 'tvProdnum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseGoodsItemView target = this.target;
    // unbind works only once; a second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the view references held by the item.
    target.goodsImageView = null;
    target.tvName = null;
    target.tvInventory = null;
    target.tvPrice = null;
    target.ivCompile = null;
    target.llOrderItem = null;
    target.tvProdnum = null;
  }
}
