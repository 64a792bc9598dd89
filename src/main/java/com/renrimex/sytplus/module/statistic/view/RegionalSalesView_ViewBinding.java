/*
 * Finds the GpListView and GoToTopView of a RegionalSalesView by id and assigns its public fields,
 * then clears them in unbind.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.GoToTopView;
import com.renrimex.sytplus.control.list.GpListView;

public class RegionalSalesView_ViewBinding implements Unbinder {
  private RegionalSalesView target;

  @UiThread
  public RegionalSalesView_ViewBinding(RegionalSalesView target) {
    // The view searches its own children when no separate source is given.
    this(target, target);
  }

  @UiThread
  public RegionalSalesView_ViewBinding(RegionalSalesView target, View source) {
    this.target = target;

    // Both lookups are required. A missing id or a different widget class throws during
    // construction.
    target.lvSingleSales = Utils.findRequiredViewAsType(source, R.id.lv_single_sales, "field 'lvSingleSales'", GpListView.class);
    target.gotoTopView = Utils.findRequiredViewAsType(source, R.id.goto_top_view, "field 'gotoTopView'", GoToTopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegionalSalesView target = this.target;
    // A cleared binding cannot be unbound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvSingleSales = null;
    target.gotoTopView = null;
  }
}
