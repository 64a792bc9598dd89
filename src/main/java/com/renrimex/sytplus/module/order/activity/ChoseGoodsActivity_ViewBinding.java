/*
 * Connects ChoseGoodsActivity's annotated view fields to views found in its layout and routes taps
 * on the submit button to its onClick. The one-argument constructor searches the window's decor
 * view, while the other takes any root view. unbind undoes all of this once and throws if called
 * again.
 */
package com.renrimex.sytplus.module.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.SearchTextView;
import com.renrimex.sytplus.control.list.grid.GoToTopGridView;
import com.renrimex.sytplus.control.list.grid.GpGridView;
import com.renrimex.sytplus.module.goods.view.PopListItemSearchView;

public class ChoseGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind call is detected.
   */
  private ChoseGoodsActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View view2131230804;

  @UiThread
  public ChoseGoodsActivity_ViewBinding(ChoseGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoseGoodsActivity_ViewBinding(final ChoseGoodsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field name in its message if the id is missing or
    // the view has the wrong type.
    target.searchTextView = Utils.findRequiredViewAsType(source, R.id.search_text_view, "field 'searchTextView'", SearchTextView.class);
    target.viewOrderClass = Utils.findRequiredViewAsType(source, R.id.view_order_class, "field 'viewOrderClass'", PopListItemSearchView.class);
    target.lvOrders = Utils.findRequiredViewAsType(source, R.id.lv_orders, "field 'lvOrders'", GpGridView.class);
    target.gotoTopView = Utils.findRequiredViewAsType(source, R.id.goto_top_view, "field 'gotoTopView'", GoToTopGridView.class);
    // Looked up once and used both for the btnSubmit field and for the click listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131230804 = view;
    // DebouncingOnClickListener drops further taps that arrive in quick succession, so a rapid
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseGoodsActivity target = this.target;
    // The target is nulled before the views, so a repeat call fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTextView = null;
    target.viewOrderClass = null;
    target.lvOrders = null;
    target.gotoTopView = null;
    target.btnSubmit = null;

    // Removes the listener so the button no longer holds a reference back to the activity.
    view2131230804.setOnClickListener(null);
    view2131230804 = null;
  }
}
