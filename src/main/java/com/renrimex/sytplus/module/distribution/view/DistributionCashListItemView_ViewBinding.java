/*
 * Connects the four TextView fields of DistributionCashListItemView to the views with matching ids
 * under a source view. unbind then sets them back to null. Each instance supports one bind
 * followed by one unbind.
 */
package com.renrimex.sytplus.module.distribution.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class DistributionCashListItemView_ViewBinding implements Unbinder {
  private DistributionCashListItemView target;

  /**
   * The item view itself serves as the source that ids are looked up under.
   */
  @UiThread
  public DistributionCashListItemView_ViewBinding(DistributionCashListItemView target) {
    this(target, target);
  }

  @UiThread
  public DistributionCashListItemView_ViewBinding(DistributionCashListItemView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view found is
    // not a TextView.
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_dist_money, "field 'tv_money'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_dist_status, "field 'tv_status'", TextView.class);
    target.tv_txtime = Utils.findRequiredViewAsType(source, R.id.tv_dist_txtime, "field 'tv_txtime'", TextView.class);
    target.tv_shtime = Utils.findRequiredViewAsType(source, R.id.tv_dist_shtime, "field 'tv_shtime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionCashListItemView target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the item view's references to the bound views.
    target.tv_money = null;
    target.tv_status = null;
    target.tv_txtime = null;
    target.tv_shtime = null;
  }
}
