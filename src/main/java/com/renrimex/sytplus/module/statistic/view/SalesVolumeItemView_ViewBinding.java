/*
 * Binds the name, money and volume TextViews of a SalesVolumeItemView by looking each one up by id
 * in a source view, and nulls them again in unbind. The one-argument constructor uses the item
 * view as its own source. A binding can be cleared only once, because unbind clears its target
 * reference first and throws when that reference is already null.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class SalesVolumeItemView_ViewBinding implements Unbinder {
  private SalesVolumeItemView target;

  @UiThread
  public SalesVolumeItemView_ViewBinding(SalesVolumeItemView target) {
    this(target, target);
  }

  @UiThread
  public SalesVolumeItemView_ViewBinding(SalesVolumeItemView target, View source) {
    this.target = target;

    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsMoney = Utils.findRequiredViewAsType(source, R.id.tv_goods_money, "field 'tvGoodsMoney'", TextView.class);
    target.tvGoodsVolume =
        Utils.findRequiredViewAsType(source, R.id.tv_goods_volume, "field 'tvGoodsVolume'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field is cleared before the views are nulled, so a second
    // unbind call fails fast with the exception instead of touching the view again.
    SalesVolumeItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodsName = null;
    target.tvGoodsMoney = null;
    target.tvGoodsVolume = null;
  }
}
