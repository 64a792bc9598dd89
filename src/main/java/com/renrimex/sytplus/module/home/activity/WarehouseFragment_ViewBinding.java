/*
 * Binds the fragment's views from its inflated root and routes taps on the scan and add buttons to
 * target.onClick through debouncing listeners. The two button views are kept so unbind can detach
 * their listeners. unbind clears every bound field, and calling it a second time throws.
 */
package com.renrimex.sytplus.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.SearchTextView;
import com.renrimex.sytplus.control.list.grid.GoToTopGridView;
import com.renrimex.sytplus.control.list.grid.GpGridView;
import com.renrimex.sytplus.module.goods.view.PopListItemSearchView;

public class WarehouseFragment_ViewBinding implements Unbinder {
  private WarehouseFragment target;

  private View btnLeftScanView;

  private View btnRightAddtoView;

  @UiThread
  public WarehouseFragment_ViewBinding(final WarehouseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks this id, so the layout
    // and the fragment's fields must stay in step.
    view = Utils.findRequiredView(source, R.id.btn_left_scan, "field 'btnLeftScan' and method 'onClick'");
    target.btnLeftScan = Utils.castView(view, R.id.btn_left_scan, "field 'btnLeftScan'", TextView.class);
    btnLeftScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right_addto, "field 'btnRightAddto' and method 'onClick'");
    target.btnRightAddto = Utils.castView(view, R.id.btn_right_addto, "field 'btnRightAddto'", ImageView.class);
    btnRightAddtoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views are bound as fields only; they get no click handling here.
    target.viewOrderClass = Utils.findRequiredViewAsType(source, R.id.view_order_class, "field 'viewOrderClass'", PopListItemSearchView.class);
    target.lvOrders = Utils.findRequiredViewAsType(source, R.id.lv_orders, "field 'lvOrders'", GpGridView.class);
    target.gotoTopView = Utils.findRequiredViewAsType(source, R.id.goto_top_view, "field 'gotoTopView'", GoToTopGridView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", SearchTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarehouseFragment target = this.target;
    // A null target means unbind already ran. The binding is single-use, and a second unbind
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeftScan = null;
    target.btnRightAddto = null;
    target.viewOrderClass = null;
    target.lvOrders = null;
    target.gotoTopView = null;
    target.llSearch = null;

    // Removing the listeners lets the views stop referencing the fragment through the anonymous
    // click handlers.
    btnLeftScanView.setOnClickListener(null);
    btnLeftScanView = null;
    btnRightAddtoView.setOnClickListener(null);
    btnRightAddtoView = null;
  }
}
