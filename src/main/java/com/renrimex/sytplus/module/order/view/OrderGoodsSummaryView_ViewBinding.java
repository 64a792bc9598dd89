/*
 * Butter Knife binding for OrderGoodsSummaryView. It assigns the mask, two buttons, the list and
 * its container from the inflated layout, and nulls them on unbind. Click handling is wired by the
 * view's own initViews, not here.
 */
package com.renrimex.sytplus.module.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class OrderGoodsSummaryView_ViewBinding implements Unbinder {
  private OrderGoodsSummaryView target;

  @UiThread
  public OrderGoodsSummaryView_ViewBinding(OrderGoodsSummaryView target) {
    // The panel looks up its children within itself.
    this(target, target);
  }

  @UiThread
  public OrderGoodsSummaryView_ViewBinding(OrderGoodsSummaryView target, View source) {
    this.target = target;

    // The mask is kept as a plain View, so no cast is needed.
    target.viewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask'");
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", TextView.class);
    target.btnDeleteAll = Utils.findRequiredViewAsType(source, R.id.btn_delete_all, "field 'btnDeleteAll'", TextView.class);
    // The ListView must exist before initViews sets its divider and updateViews sizes it.
    target.lvSummaryItems = Utils.findRequiredViewAsType(source, R.id.lv_summary_items, "field 'lvSummaryItems'", ListView.class);
    target.viewItemsContainer = Utils.findRequiredViewAsType(source, R.id.view_items_container, "field 'viewItemsContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderGoodsSummaryView target = this.target;
    // Guards against a second unbind after the fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewMask = null;
    target.btnAdd = null;
    target.btnDeleteAll = null;
    target.lvSummaryItems = null;
    target.viewItemsContainer = null;
  }
}
