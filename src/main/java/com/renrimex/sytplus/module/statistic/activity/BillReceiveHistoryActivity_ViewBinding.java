/*
 * Connects BillReceiveHistoryActivity's list and empty-view fields to their views, and clears them
 * on unbind. When only the activity is given, the lookup root is its window's decor view.
 */
package com.renrimex.sytplus.module.statistic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.EmptyView;

public class BillReceiveHistoryActivity_ViewBinding implements Unbinder {
  private BillReceiveHistoryActivity target;

  @UiThread
  public BillReceiveHistoryActivity_ViewBinding(BillReceiveHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillReceiveHistoryActivity_ViewBinding(BillReceiveHistoryActivity target, View source) {
    this.target = target;

    // Both views are required; a missing id or a view of another type throws, with the field named
    // in the message.
    target.lv_bills = Utils.findRequiredViewAsType(source, R.id.lv_bills, "field 'lv_bills'", ListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillReceiveHistoryActivity target = this.target;
    // The target is dropped first, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_bills = null;
    target.emptyView = null;
  }
}
