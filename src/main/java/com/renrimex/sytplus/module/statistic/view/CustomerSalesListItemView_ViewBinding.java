/*
 * Attaches the four annotated fields of CustomerSalesListItemView to views found by id under a
 * source view, and detaches them in unbind. Each lookup checks that the view exists and has the
 * declared type. The target is held only until unbind, which may be called at most once.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.ui.control.AutoSizeListView;

public class CustomerSalesListItemView_ViewBinding implements Unbinder {
  private CustomerSalesListItemView target;

  @UiThread
  public CustomerSalesListItemView_ViewBinding(CustomerSalesListItemView target) {
    // The item view itself serves as the lookup root, so its content layout has to be in place
    // before binding.
    this(target, target);
  }

  @UiThread
  public CustomerSalesListItemView_ViewBinding(CustomerSalesListItemView target,
      View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.llProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
    target.lvProductColor = Utils.findRequiredViewAsType(source, R.id.lv_product_color, "field 'lvProductColor'", AutoSizeListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerSalesListItemView target = this.target;
    // A target that is already null marks a second unbind, which is rejected with an exception
    // rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvNumber = null;
    target.llProduct = null;
    target.lvProductColor = null;
  }
}
