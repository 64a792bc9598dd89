/*
 * Fills and clears the five @BindView fields of ProfitStatisticsItemView. The constructor looks up
 * each child id under source and casts it to the field's widget type. unbind nulls the same five
 * fields and can be called only once.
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

public class ProfitStatisticsItemView_ViewBinding implements Unbinder {
  private ProfitStatisticsItemView target;

  @UiThread
  public ProfitStatisticsItemView_ViewBinding(ProfitStatisticsItemView target) {
    // The one-argument form searches the item view's own children.
    this(target, target);
  }

  @UiThread
  public ProfitStatisticsItemView_ViewBinding(ProfitStatisticsItemView target, View source) {
    this.target = target;

    // Each lookup is required. A missing view, or one of another type, stops construction with an
    // exception whose message names the field from the string argument.
    target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'ivGoodsPic'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tvProfit'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitStatisticsItemView target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsPic = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
    target.tvProfit = null;
    target.tvTime = null;
  }
}
