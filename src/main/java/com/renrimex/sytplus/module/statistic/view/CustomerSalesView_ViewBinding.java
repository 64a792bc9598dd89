/*
 * Looks up the sales list and the go-to-top control of CustomerSalesView by id under a source view
 * and stores them in the view's public fields. Binding fails if either view is missing or has
 * another type. unbind nulls both fields and forgets the target, so a second unbind throws.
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

public class CustomerSalesView_ViewBinding implements Unbinder {
  private CustomerSalesView target;

  @UiThread
  public CustomerSalesView_ViewBinding(CustomerSalesView target) {
    this(target, target);
  }

  @UiThread
  public CustomerSalesView_ViewBinding(CustomerSalesView target, View source) {
    this.target = target;

    target.lvSingleSales = Utils.findRequiredViewAsType(source, R.id.lv_single_sales, "field 'lvSingleSales'", GpListView.class);
    // CustomerSalesView.onLoad links this control to the list's inner view, so both fields must be
    // bound before it runs.
    target.gotoTopView = Utils.findRequiredViewAsType(source, R.id.goto_top_view, "field 'gotoTopView'", GoToTopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerSalesView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvSingleSales = null;
    target.gotoTopView = null;
  }
}
