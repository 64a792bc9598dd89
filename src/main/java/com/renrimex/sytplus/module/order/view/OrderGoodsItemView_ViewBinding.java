/*
 * Butter Knife binding that fills OrderGoodsItemView's package-private view fields from a layout
 * and clears them again. The constructor looks up each id in the source view and assigns it to the
 * target. unbind nulls the same fields and refuses a second call.
 */
package com.renrimex.sytplus.module.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class OrderGoodsItemView_ViewBinding implements Unbinder {
  private OrderGoodsItemView target;

  @UiThread
  public OrderGoodsItemView_ViewBinding(OrderGoodsItemView target) {
    // The item view is its own source, so ids are searched inside its own inflated layout.
    this(target, target);
  }

  @UiThread
  public OrderGoodsItemView_ViewBinding(OrderGoodsItemView target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing; the quoted text names the field in that error.
    target.viewGoodsItemContainer = Utils.findRequiredView(source, R.id.view_goods_item_container, "field 'viewGoodsItemContainer'");
    target.viewLeftLine = Utils.findRequiredView(source, R.id.view_left_line, "field 'viewLeftLine'");
    // The AsType lookups also cast, so a layout element of the wrong class fails here rather than
    // later.
    target.goodsImageView = Utils.findRequiredViewAsType(source, R.id.goods_image_view, "field 'goodsImageView'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderGoodsItemView target = this.target;
    // Clearing target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewGoodsItemContainer = null;
    target.viewLeftLine = null;
    target.goodsImageView = null;
    target.tvName = null;
    target.tv_num = null;
    target.ivSelected = null;
  }
}
