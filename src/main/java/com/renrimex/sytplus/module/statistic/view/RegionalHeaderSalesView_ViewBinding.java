/*
 * Connects the five @BindView fields of RegionalHeaderSalesView to child views by id during
 * construction and disconnects them in unbind.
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

public class RegionalHeaderSalesView_ViewBinding implements Unbinder {
  private RegionalHeaderSalesView target;

  @UiThread
  public RegionalHeaderSalesView_ViewBinding(RegionalHeaderSalesView target) {
    // The header view doubles as the root that the ids are searched under.
    this(target, target);
  }

  @UiThread
  public RegionalHeaderSalesView_ViewBinding(RegionalHeaderSalesView target, View source) {
    this.target = target;

    // This lookup is required: if the view is absent or of the wrong widget type, it throws and
    // names the field from the string argument.
    target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'ivGoodsPic'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // The field keeps its underscored name here, so renaming it in the view means renaming it here
    // as well.
    target.tv_sales_num = Utils.findRequiredViewAsType(source, R.id.tv_sales_num, "field 'tv_sales_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegionalHeaderSalesView target = this.target;
    // unbind works once, and a second call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsPic = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
    target.tvMoney = null;
    target.tv_sales_num = null;
  }
}
