/*
 * Binds each widget field of BillPayDetailActivity by resource id and nulls all of them on unbind.
 * Lookups start at the window's decor view, so the activity's content must be set first, and any
 * absent id stops construction with an exception. unbind may run only once.
 */
package com.renrimex.sytplus.module.statistic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.DropDownView;
import com.renrimex.sytplus.control.GoToTopView;
import com.renrimex.sytplus.control.TimeRangeView;
import com.renrimex.sytplus.control.list.GpListView;

public class BillPayDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, then null for good.
   */
  private BillPayDetailActivity target;

  @UiThread
  public BillPayDetailActivity_ViewBinding(BillPayDetailActivity target) {
    // The decor view is the root of everything the activity has inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillPayDetailActivity_ViewBinding(BillPayDetailActivity target, View source) {
    this.target = target;

    // A required lookup: a missing id or the wrong class throws with the field name.
    target.timeRangeView = Utils.findRequiredViewAsType(source, R.id.time_range_view, "field 'timeRangeView'", TimeRangeView.class);
    target.ddvAccountSet = Utils.findRequiredViewAsType(source, R.id.ddv_account_set, "field 'ddvAccountSet'", DropDownView.class);
    target.lvAllBill = Utils.findRequiredViewAsType(source, R.id.lv_all_bill, "field 'lvAllBill'", GpListView.class);
    // Underscored field names are bound the same way; the quoted name appears only in the error
    // message.
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.lin_bottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'lin_bottom'", LinearLayout.class);
    target.goToTopView = Utils.findRequiredViewAsType(source, R.id.goto_top_view, "field 'goToTopView'", GoToTopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillPayDetailActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeRangeView = null;
    target.ddvAccountSet = null;
    target.lvAllBill = null;
    target.btn_submit = null;
    target.lin_bottom = null;
    target.goToTopView = null;
  }
}
