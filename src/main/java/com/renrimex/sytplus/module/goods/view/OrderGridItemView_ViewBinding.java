/*
 * Binds OrderGridItemView's nine annotated fields to views with matching ids in the source view
 * and wires the edit button to the view's onClick. The click goes through a debouncing listener,
 * so a rapid repeat tap is dropped. unbind clears the fields, detaches the click listener and
 * drops the button reference; it may run only once.
 */
package com.renrimex.sytplus.module.goods.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.CustomRoundAngleImageView;

public class OrderGridItemView_ViewBinding implements Unbinder {
  private OrderGridItemView target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View btnCompile;

  @UiThread
  public OrderGridItemView_ViewBinding(OrderGridItemView target) {
    this(target, target);
  }

  @UiThread
  public OrderGridItemView_ViewBinding(final OrderGridItemView target, View source) {
    this.target = target;

    target.goodsImageView = Utils.findRequiredViewAsType(source, R.id.goods_image_view, "field 'goodsImageView'", CustomRoundAngleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvInventory = Utils.findRequiredViewAsType(source, R.id.tv_inventory, "field 'tvInventory'", TextView.class);
    target.tvSalesVolume = Utils.findRequiredViewAsType(source, R.id.tv_sales_volume, "field 'tvSalesVolume'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvGoodsNumber = Utils.findRequiredViewAsType(source, R.id.tv_goods_number, "field 'tvGoodsNumber'", TextView.class);
    target.is_select = Utils.findRequiredViewAsType(source, R.id.is_select, "field 'is_select'", ImageView.class);
    target.llOrderItem = Utils.findRequiredViewAsType(source, R.id.ll_order_item, "field 'llOrderItem'", RelativeLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // Looked up without a type check, since it is only a click source; a missing id raises an
    // error naming the onClick method.
    btnCompile = Utils.findRequiredView(source, R.id.btn_compile, "method 'onClick'");
    btnCompile.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderGridItemView target = this.target;
    // The target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsImageView = null;
    target.tvName = null;
    target.tvInventory = null;
    target.tvSalesVolume = null;
    target.tvPrice = null;
    target.tvGoodsNumber = null;
    target.is_select = null;
    target.llOrderItem = null;
    target.tvType = null;

    // Removing the listener stops the button from calling into the view after unbind.
    btnCompile.setOnClickListener(null);
    btnCompile = null;
  }
}
