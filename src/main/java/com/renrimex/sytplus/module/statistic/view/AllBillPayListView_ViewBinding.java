/*
 * Connects the three annotated fields of AllBillPayListView to the views with matching ids, and
 * clears them again on unbind.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.DropDownView;
import com.renrimex.sytplus.control.TimeRangeView;
import com.renrimex.sytplus.control.list.GpListView;

public class AllBillPayListView_ViewBinding implements Unbinder {
  private AllBillPayListView target;

  @UiThread
  public AllBillPayListView_ViewBinding(AllBillPayListView target) {
    // The one-argument form searches the target view itself for its child views.
    this(target, target);
  }

  @UiThread
  public AllBillPayListView_ViewBinding(AllBillPayListView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type, so
    // the layout must contain all three views.
    target.timeRangeView = Utils.findRequiredViewAsType(source, R.id.time_range_view, "field 'timeRangeView'", TimeRangeView.class);
    target.ddvAccountSet = Utils.findRequiredViewAsType(source, R.id.ddv_account_set, "field 'ddvAccountSet'", DropDownView.class);
    target.lvAllBill = Utils.findRequiredViewAsType(source, R.id.lv_all_bill, "field 'lvAllBill'", GpListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllBillPayListView target = this.target;
    // unbind works only once; a second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeRangeView = null;
    target.ddvAccountSet = null;
    target.lvAllBill = null;
  }
}
