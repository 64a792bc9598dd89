/*
 * Binder that finds the five order-detail views by id and assigns them to
 * OrderDetailGoodsItemView's fields. That is why the view's initViews can use edtRealCount. unbind
 * nulls the fields and rejects a second call.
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

public class OrderDetailGoodsItemView_ViewBinding implements Unbinder {
  private OrderDetailGoodsItemView target;

  @UiThread
  public OrderDetailGoodsItemView_ViewBinding(OrderDetailGoodsItemView target) {
    // The row view is both target and lookup root.
    this(target, target);
  }

  @UiThread
  public OrderDetailGoodsItemView_ViewBinding(OrderDetailGoodsItemView target, View source) {
    this.target = target;

    target.tvColorSize = Utils.findRequiredViewAsType(source, R.id.tv_color_size, "field 'tvColorSize'", TextView.class);
    target.tvRealCount = Utils.findRequiredViewAsType(source, R.id.tv_real_count, "field 'tvRealCount'", TextView.class);
    target.tvNeedCount = Utils.findRequiredViewAsType(source, R.id.tv_need_count, "field 'tvNeedCount'", TextView.class);
    target.tvRealTip = Utils.findRequiredViewAsType(source, R.id.tv_real_tip, "field 'tvRealTip'", TextView.class);
    // The edit box is cast to SytEditText, so a layout that uses another view type for this id
    // fails here.
    target.edtRealCount = Utils.findRequiredViewAsType(source, R.id.edt_real_count, "field 'edtRealCount'", SytEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailGoodsItemView target = this.target;
    // The target is cleared on the first call, which makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvColorSize = null;
    target.tvRealCount = null;
    target.tvNeedCount = null;
    target.tvRealTip = null;
    target.edtRealCount = null;
  }
}
