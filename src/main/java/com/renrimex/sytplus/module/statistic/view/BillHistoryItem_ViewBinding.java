/*
 * Fills the three text fields of BillHistoryItem from the views with matching ids, and nulls them
 * on unbind.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class BillHistoryItem_ViewBinding implements Unbinder {
  private BillHistoryItem target;

  @UiThread
  public BillHistoryItem_ViewBinding(BillHistoryItem target) {
    this(target, target);
  }

  @UiThread
  public BillHistoryItem_ViewBinding(BillHistoryItem target, View source) {
    this.target = target;

    // If an id is absent or the view has another type, the lookup throws with the field's name in
    // the message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillHistoryItem target = this.target;
    // Only the first unbind clears the fields; a second call throws because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_money = null;
    target.tv_detail = null;
  }
}
