/*
 * Binds AdjustInventoryActivity's checkbox, total label, color list and right-hand inventory view
 * to its layout by resource id, and unbind clears those four fields. No listeners are attached
 * here, because the activity sets its own in code, so unbind has none to remove.
 */
package com.renrimex.sytplus.module.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.module.goods.view.InventoryRightView;

public class AdjustInventoryActivity_ViewBinding implements Unbinder {
  private AdjustInventoryActivity target;

  @UiThread
  public AdjustInventoryActivity_ViewBinding(AdjustInventoryActivity target) {
    // Looks up views in the window's decor view, so it needs the activity's content layout to be
    // set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdjustInventoryActivity_ViewBinding(AdjustInventoryActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted description if the layout lacks the id or the view has a
    // different type.
    target.cbMultiple = Utils.findRequiredViewAsType(source, R.id.cb_multiple, "field 'cbMultiple'", CheckBox.class);
    target.tvCommonNum = Utils.findRequiredViewAsType(source, R.id.tv_common_num, "field 'tvCommonNum'", TextView.class);
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", ListView.class);
    target.viewRightInventory = Utils.findRequiredViewAsType(source, R.id.view_right_inventory, "field 'viewRightInventory'", InventoryRightView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdjustInventoryActivity target = this.target;
    // Reading and nulling target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbMultiple = null;
    target.tvCommonNum = null;
    target.lvGoods = null;
    target.viewRightInventory = null;
  }
}
