/*
 * Connects BillReceiveHistoryDetailActivity's bill list and its three header text views to the
 * layout, and clears them on unbind. The one-argument constructor looks them up under the window's
 * decor view.
 */
package com.renrimex.sytplus.module.statistic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.list.GpListView;

public class BillReceiveHistoryDetailActivity_ViewBinding implements Unbinder {
  private BillReceiveHistoryDetailActivity target;

  @UiThread
  public BillReceiveHistoryDetailActivity_ViewBinding(BillReceiveHistoryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillReceiveHistoryDetailActivity_ViewBinding(BillReceiveHistoryDetailActivity target, View source) {
    this.target = target;

    // All four ids are required; a missing id or a view of the wrong class throws, with the field
    // name in the message.
    target.lvBillList = Utils.findRequiredViewAsType(source, R.id.lv_bill_list, "field 'lvBillList'", GpListView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillReceiveHistoryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw instead of nulling the fields twice.
    this.target = null;

    target.lvBillList = null;
    target.tv_time = null;
    target.tv_type = null;
    target.tv_num = null;
  }
}
