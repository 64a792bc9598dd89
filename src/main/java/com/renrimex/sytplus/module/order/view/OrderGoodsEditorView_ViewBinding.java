/*
 * Assigns OrderGoodsEditorView's bound fields from its layout and clears them on unbind. No click
 * handlers are attached here. The one-argument constructor searches inside the target itself, and
 * each typed lookup throws if the id is missing or the view has another class.
 */
package com.renrimex.sytplus.module.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.CustomeComposeWeight;
import com.renrimex.ui.control.EditColorListView;

public class OrderGoodsEditorView_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that null makes a repeated unbind fail.
   */
  private OrderGoodsEditorView target;

  @UiThread
  public OrderGoodsEditorView_ViewBinding(OrderGoodsEditorView target) {
    this(target, target);
  }

  @UiThread
  public OrderGoodsEditorView_ViewBinding(OrderGoodsEditorView target, View source) {
    this.target = target;

    target.lvOrderColor = Utils.findRequiredViewAsType(source, R.id.lv_order_color, "field 'lvOrderColor'", EditColorListView.class);
    target.edtUnitPrice = Utils.findRequiredViewAsType(source, R.id.edt_unit_price, "field 'edtUnitPrice'", EditText.class);
    target.tvInventorySize = Utils.findRequiredViewAsType(source, R.id.tv_inventory_size, "field 'tvInventorySize'", TextView.class);
    target.tvInventory = Utils.findRequiredViewAsType(source, R.id.tv_inventory, "field 'tvInventory'", TextView.class);
    target.viewComposeRight = Utils.findRequiredViewAsType(source, R.id.view_compose_right, "field 'viewComposeRight'", CustomeComposeWeight.class);
    target.lvSize = Utils.findRequiredViewAsType(source, R.id.lv_size, "field 'lvSize'", ListView.class);
    target.tvNumberCases = Utils.findRequiredViewAsType(source, R.id.tv_number_cases, "field 'tvNumberCases'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // Untyped lookup, because the field is a plain View.
    target.viewEditBottom = Utils.findRequiredView(source, R.id.view_edit_bottom, "field 'viewEditBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderGoodsEditorView target = this.target;
    // A second call throws IllegalStateException. After unbinding, all fields are null, so a later
    // setListener on the target would pass null to needView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvOrderColor = null;
    target.edtUnitPrice = null;
    target.tvInventorySize = null;
    target.tvInventory = null;
    target.viewComposeRight = null;
    target.lvSize = null;
    target.tvNumberCases = null;
    target.tvMoney = null;
    target.viewEditBottom = null;
  }
}
