/*
 * Fills six view fields of BillReceiveDetailActivity from the layout: the time range picker,
 * account-set drop-down, bill list, submit button, bottom bar and go-to-top control. It nulls them
 * all on unbind. Binding searches the window's decor view unless another root view is passed.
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

public class BillReceiveDetailActivity_ViewBinding implements Unbinder {
  private BillReceiveDetailActivity target;

  @UiThread
  public BillReceiveDetailActivity_ViewBinding(BillReceiveDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillReceiveDetailActivity_ViewBinding(BillReceiveDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a wrong view class throws at once, so the layout
    // must contain all six ids. The target fields cannot be private, since they are written from
    // this class.
    target.timeRangeView = Utils.findRequiredViewAsType(source, R.id.time_range_view, "field 'timeRangeView'", TimeRangeView.class);
    target.ddvAccountSet = Utils.findRequiredViewAsType(source, R.id.ddv_account_set, "field 'ddvAccountSet'", DropDownView.class);
    target.lvAllBill = Utils.findRequiredViewAsType(source, R.id.lv_all_bill, "field 'lvAllBill'", GpListView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.lin_bottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'lin_bottom'", LinearLayout.class);
    target.goToTopView = Utils.findRequiredViewAsType(source, R.id.goto_top_view, "field 'goToTopView'", GoToTopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillReceiveDetailActivity target = this.target;
    // Unbinding works only once; the stored target is cleared before the fields, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views. Any code in the activity that runs after unbind will
    // see null in these fields.
    target.timeRangeView = null;
    target.ddvAccountSet = null;
    target.lvAllBill = null;
    target.btn_submit = null;
    target.lin_bottom = null;
    target.goToTopView = null;
  }
}
