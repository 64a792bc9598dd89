/*
 * Binds the four child views that CustomerBillSummaryListView declares as fields and clears them
 * again on unbind. Each view is looked up by resource id under a source view and cast to the
 * field's type. The one-argument constructor uses the target itself as the search root. Unbind may
 * run only once, since it nulls the stored target and a second call throws.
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

public class CustomerBillSummaryListView_ViewBinding implements Unbinder {
  private CustomerBillSummaryListView target;

  @UiThread
  public CustomerBillSummaryListView_ViewBinding(CustomerBillSummaryListView target) {
    // Using the target as its own search root means its layout must already be inflated into it
    // before this constructor runs.
    this(target, target);
  }

  @UiThread
  public CustomerBillSummaryListView_ViewBinding(CustomerBillSummaryListView target,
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
    CustomerBillSummaryListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeRangeView = null;
    target.ddvAccountSet = null;
    target.searchTextView = null;
    target.lvSummary = null;
  }
}
