/*
 * Ties the views of a PrintBillActivity layout to the activity's fields and routes print-button
 * clicks to the activity's onClick. The constructor looks up each id, stores the button's view
 * separately, and attaches a debouncing listener. unbind nulls the fields and removes that
 * listener, and can run only once.
 */
package com.renrimex.sytplus.module.bill.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.TimeRangeView;
import com.renrimex.ui.control.AutoSizeListView;

public class PrintBillActivity_ViewBinding implements Unbinder {
  private PrintBillActivity target;

  /**
   * Kept so that unbind can detach the click listener after the activity's own btnPrint field has
   * been nulled.
   */
  private View btnPrintView;

  @UiThread
  public PrintBillActivity_ViewBinding(PrintBillActivity target) {
    // Uses the window's decor view, so ids are found anywhere in the activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintBillActivity_ViewBinding(final PrintBillActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view class throws IllegalStateException naming the quoted field. The
    // layout must supply time_range_view as a TimeRangeView and lv_goods as an AutoSizeListView.
    target.timeRangeView = Utils.findRequiredViewAsType(source, R.id.time_range_view, "field 'timeRangeView'", TimeRangeView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", AutoSizeListView.class);
    // Several fields take ids that do not follow their names: tvMoneyName reads jine_name and
    // tvTotalName reads leiji_name, with the plural fields below reading the plural ids.
    target.tvMoneyName = Utils.findRequiredViewAsType(source, R.id.jine_name, "field 'tvMoneyName'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvTotalName = Utils.findRequiredViewAsType(source, R.id.leiji_name, "field 'tvTotalName'", TextView.class);
    target.tvTotalAccount = Utils.findRequiredViewAsType(source, R.id.tv_total_account, "field 'tvTotalAccount'", TextView.class);
    target.tvMoneyNames = Utils.findRequiredViewAsType(source, R.id.jine_names, "field 'tvMoneyNames'", TextView.class);
    target.tvTotalAmounts = Utils.findRequiredViewAsType(source, R.id.tv_total_amounts, "field 'tvTotalAmounts'", TextView.class);
    target.tvTotalNames = Utils.findRequiredViewAsType(source, R.id.leiji_names, "field 'tvTotalNames'", TextView.class);
    target.tvTotalAccounts = Utils.findRequiredViewAsType(source, R.id.tv_total_accounts, "field 'tvTotalAccounts'", TextView.class);
    // The button is looked up untyped first, so the same view can be cast for the field and kept
    // for the listener.
    View view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onClick'");
    target.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", Button.class);
    btnPrintView = view;
    // Debouncing ignores repeat taps that arrive before the main thread has handled the previous
    // click, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintBillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Recording the release first makes a second unbind throw before any field is touched.
    this.target = null;

    target.timeRangeView = null;
    target.tvUserName = null;
    target.tvPhone = null;
    target.tvOrderTime = null;
    target.tvAddress = null;
    target.lvGoods = null;
    target.tvMoneyName = null;
    target.tvTotalAmount = null;
    target.tvTotalName = null;
    target.tvTotalAccount = null;
    target.tvMoneyNames = null;
    target.tvTotalAmounts = null;
    target.tvTotalNames = null;
    target.tvTotalAccounts = null;
    target.btnPrint = null;

    // Removing the listener stops the view from holding the anonymous listener, which keeps a
    // reference to the activity.
    btnPrintView.setOnClickListener(null);
    btnPrintView = null;
  }
}
