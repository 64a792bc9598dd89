/*
 * Looks up six views by id in the given root and stores them in the matching fields of
 * IndividualWarehouseActivity, then clears those fields again on unbind. Each lookup is required,
 * so the constructor must run after the activity's layout is set and fails when a view is missing
 * or has another type. unbind may run only once.
 */
package com.renrimex.sytplus.module.exhibition.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.SearchTextView;
import com.renrimex.sytplus.control.list.grid.GoToTopGridView;
import com.renrimex.sytplus.control.list.grid.GpGridView;
import com.renrimex.sytplus.module.goods.view.PopListItemSearchView;

public class IndividualWarehouseActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where setting it to null marks the bindings as cleared.
   */
  private IndividualWarehouseActivity target;

  @UiThread
  public IndividualWarehouseActivity_ViewBinding(IndividualWarehouseActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndividualWarehouseActivity_ViewBinding(IndividualWarehouseActivity target, View source) {
    this.target = target;

    // The quoted description names the field, so a failed lookup reports which field it was for.
    target.searchTextView = Utils.findRequiredViewAsType(source, R.id.search_text_view, "field 'searchTextView'", SearchTextView.class);
    target.viewOrderClass = Utils.findRequiredViewAsType(source, R.id.view_order_class, "field 'viewOrderClass'", PopListItemSearchView.class);
    target.lvOrders = Utils.findRequiredViewAsType(source, R.id.lv_orders, "field 'lvOrders'", GpGridView.class);
    target.gotoTopView = Utils.findRequiredViewAsType(source, R.id.goto_top_view, "field 'gotoTopView'", GoToTopGridView.class);
    target.llBtnSubmit = Utils.findRequiredViewAsType(source, R.id.ll_btn_submit, "field 'llBtnSubmit'", LinearLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndividualWarehouseActivity target = this.target;
    // A second unbind call finds a null target here and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once the bindings are
    // released.
    target.searchTextView = null;
    target.viewOrderClass = null;
    target.lvOrders = null;
    target.gotoTopView = null;
    target.llBtnSubmit = null;
    target.btnSubmit = null;
  }
}
