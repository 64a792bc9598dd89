/*
 * ButterKnife-style binder that looks up the four goods views (picture, name, commodity text and
 * money) in a layout and assigns them to the matching fields of a FlickingItemView. Calling unbind
 * nulls those fields, and a second call is refused.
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

public class FlickingItemView_ViewBinding implements Unbinder {
  private FlickingItemView target;

  @UiThread
  public FlickingItemView_ViewBinding(FlickingItemView target) {
    // Uses the item view itself as the root to search, for when the binding is created from inside
    // the view.
    this(target, target);
  }

  @UiThread
  public FlickingItemView_ViewBinding(FlickingItemView target, View source) {
    this.target = target;

    target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'ivGoodsPic'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsCommodity = Utils.findRequiredViewAsType(source, R.id.tv_goods_commodity, "field 'tvGoodsCommodity'", TextView.class);
    target.tvGoodsMoney = Utils.findRequiredViewAsType(source, R.id.tv_goods_money, "field 'tvGoodsMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlickingItemView target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsPic = null;
    target.tvGoodsName = null;
    target.tvGoodsCommodity = null;
    target.tvGoodsMoney = null;
  }
}
