/*
 * Assigns the picture, name and total-output views of a SalesStatisticsItemView from its layout on
 * construction, and nulls them on unbind.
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

public class SalesStatisticsItemView_ViewBinding implements Unbinder {
  private SalesStatisticsItemView target;

  @UiThread
  public SalesStatisticsItemView_ViewBinding(SalesStatisticsItemView target) {
    // The row serves as both the target and the search root.
    this(target, target);
  }

  @UiThread
  public SalesStatisticsItemView_ViewBinding(SalesStatisticsItemView target, View source) {
    this.target = target;

    // Each id must resolve to a view of the declared class, or the constructor throws and names
    // the field.
    target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'ivGoodsPic'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvTotalOutput = Utils.findRequiredViewAsType(source, R.id.tv_total_output, "field 'tvTotalOutput'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesStatisticsItemView target = this.target;
    // Prevents clearing the same binding twice, and target is nulled before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsPic = null;
    target.tvGoodsName = null;
    target.tvTotalOutput = null;
  }
}
