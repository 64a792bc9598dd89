/*
 * Resolves the name, money and volume text views of a RegionItemView on construction and releases
 * them on unbind.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class RegionItemView_ViewBinding implements Unbinder {
  private RegionItemView target;

  @UiThread
  public RegionItemView_ViewBinding(RegionItemView target) {
    // The row is its own search root here.
    this(target, target);
  }

  @UiThread
  public RegionItemView_ViewBinding(RegionItemView target, View source) {
    this.target = target;

    // All three ids are required and must be TextViews, or construction throws with the quoted
    // field name in the message.
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsMoney = Utils.findRequiredViewAsType(source, R.id.tv_goods_money, "field 'tvGoodsMoney'", TextView.class);
    target.tvGoodsVolume = Utils.findRequiredViewAsType(source, R.id.tv_goods_volume, "field 'tvGoodsVolume'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegionItemView target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodsName = null;
    target.tvGoodsMoney = null;
    target.tvGoodsVolume = null;
  }
}
