/*
 * Binds the four child views of CustomerBillPaySummaryListView by resource id and clears them
 * again on unbind. The one-argument constructor uses the target itself as the view tree to search.
 * Each lookup requires the view to exist with the given type, and the field name string is the
 * label used if it does not.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.DropDownView;
import com.renrimex.sytplus.control.SearchTextView;
import com.renrimex.sytplus.control.TimeRangeView;
import com.renrimex.sytplus.control.list.GpListView;

public class CustomerBillPaySummaryListView_ViewBinding implements Unbinder {
  private CustomerBillPaySummaryListView target;

  @UiThread
  public CustomerBillPaySummaryListView_ViewBinding(CustomerBillPaySummaryListView target) {
    this(target, target);
  }

  @UiThread
  public CustomerBillPaySummaryListView_ViewBinding(CustomerBillPaySummaryListView target,
      View source) {
    this.target = target;

    target.timeRangeView = Utils.findRequiredViewAsType(source, R.id.time_range_view, "field 'timeRangeView'", TimeRangeView.class);
    target.ddvAccountSet = Utils.findRequiredViewAsType(source, R.id.ddv_account_set, "field 'ddvAccountSet'", DropDownView.class);
    target.searchTextView = Utils.findRequiredViewAsType(source, R.id.search_text_view, "field 'searchTextView'", SearchTextView.class);
    target.lvSummary = Utils.findRequiredViewAsType(source, R.id.lv_summary, "field 'lvSummary'", GpListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerBillPaySummaryListView target = this.target;
    // unbind works once: the first call clears target, so a second call throws here instead of
    // nulling fields on an already cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the bound views on the target so it no longer holds references to them after
    // unbinding.
    target.timeRangeView = null;
    target.ddvAccountSet = null;
    target.searchTextView = null;
    target.lvSummary = null;
  }
}
