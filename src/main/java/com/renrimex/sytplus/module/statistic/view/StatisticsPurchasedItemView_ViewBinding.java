/*
 * Looks up the picture, name and total-output views of a StatisticsPurchasedItemView by id and
 * assigns them to its package-visible fields. unbind nulls those fields. With the one-argument
 * constructor, the row view is both the target and the view searched. The ids must exist in the
 * row layout that the item view inflates, because each lookup is of the required kind.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class StatisticsPurchasedItemView_ViewBinding implements Unbinder {
  private StatisticsPurchasedItemView target;

  @UiThread
  public StatisticsPurchasedItemView_ViewBinding(StatisticsPurchasedItemView target) {
    this(target, target);
  }

  @UiThread
  public StatisticsPurchasedItemView_ViewBinding(StatisticsPurchasedItemView target, View source) {
    this.target = target;

    target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'ivGoodsPic'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvTotalOutput = Utils.findRequiredViewAsType(source, R.id.tv_total_output, "field 'tvTotalOutput'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is taken and the field is cleared before the views are released, so a repeated
    // unbind throws "Bindings already cleared." rather than running twice.
    StatisticsPurchasedItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsPic = null;
    target.tvGoodsName = null;
    target.tvTotalOutput = null;
  }
}
