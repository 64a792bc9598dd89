/*
 * Looks up the three child views of PurchasesItemView by id when it is constructed and assigns
 * them to the view's fields, then nulls those fields on unbind.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class PurchasesItemView_ViewBinding implements Unbinder {
  private PurchasesItemView target;

  @UiThread
  public PurchasesItemView_ViewBinding(PurchasesItemView target) {
    // Passing target twice makes the row itself the root that is searched.
    this(target, target);
  }

  @UiThread
  public PurchasesItemView_ViewBinding(PurchasesItemView target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    // imgDiscard must also exist in the layout, or construction fails, even though updateData does
    // not touch it.
    target.imgDiscard = Utils.findRequiredViewAsType(source, R.id.imgDiscard, "field 'imgDiscard'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchasesItemView target = this.target;
    // unbind works only once, and the target reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvNumber = null;
    target.imgDiscard = null;
  }
}
