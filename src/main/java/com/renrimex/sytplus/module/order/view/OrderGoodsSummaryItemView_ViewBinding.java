/*
 * Butter Knife binding for OrderGoodsSummaryItemView. The constructor looks up the four widgets by
 * id and casts each to its field type. unbind nulls them and throws if called twice.
 */
package com.renrimex.sytplus.module.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.SytEditText;

public class OrderGoodsSummaryItemView_ViewBinding implements Unbinder {
  private OrderGoodsSummaryItemView target;

  @UiThread
  public OrderGoodsSummaryItemView_ViewBinding(OrderGoodsSummaryItemView target) {
    // The row view serves as its own lookup root.
    this(target, target);
  }

  @UiThread
  public OrderGoodsSummaryItemView_ViewBinding(OrderGoodsSummaryItemView target, View source) {
    this.target = target;

    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsUnit = Utils.findRequiredViewAsType(source, R.id.tv_goods_unit, "field 'tvGoodsUnit'", TextView.class);
    // The price field is cast to the app's own SytEditText, so the layout must use that class for
    // this id.
    target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'edtMoney'", SytEditText.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderGoodsSummaryItemView target = this.target;
    // Nulling target before clearing fields lets a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodsName = null;
    target.tvGoodsUnit = null;
    target.edtMoney = null;
    target.btnDelete = null;
  }
}
