/*
 * Wires the nine annotated fields of HomeStatisticItem to views located by id under a source view.
 * Each lookup through Utils.findRequiredViewAsType fails with a message naming the field if the
 * view is absent or of the wrong class. unbind reverses this by nulling every field and dropping
 * the target. The binding is therefore single use, and a repeated unbind throws
 * IllegalStateException.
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
import com.renrimex.sytplus.control.UserHeaderView;

public class HomeStatisticItem_ViewBinding implements Unbinder {
  private HomeStatisticItem target;

  @UiThread
  public HomeStatisticItem_ViewBinding(HomeStatisticItem target) {
    // The item is both target and lookup root, so the layout from getContentView must already be
    // inflated.
    this(target, target);
  }

  @UiThread
  public HomeStatisticItem_ViewBinding(HomeStatisticItem target, View source) {
    this.target = target;

    // The header is bound as UserHeaderView, not as a plain View, so updateData can call
    // setProperty on it.
    target.ivStatisticHeader = Utils.findRequiredViewAsType(source, R.id.iv_statistic_header, "field 'ivStatisticHeader'", UserHeaderView.class);
    target.tvStatistivName = Utils.findRequiredViewAsType(source, R.id.tv_statistiv_name, "field 'tvStatistivName'", TextView.class);
    target.tvStatistivMoney = Utils.findRequiredViewAsType(source, R.id.tv_statistiv_money, "field 'tvStatistivMoney'", TextView.class);
    target.tvStatistivTime = Utils.findRequiredViewAsType(source, R.id.tv_statistiv_time, "field 'tvStatistivTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.iv_discard = Utils.findRequiredViewAsType(source, R.id.iv_discard, "field 'iv_discard'", ImageView.class);
    target.iv_receipt = Utils.findRequiredViewAsType(source, R.id.iv_receipt, "field 'iv_receipt'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeStatisticItem target = this.target;
    // Checking before nulling makes a second call fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStatisticHeader = null;
    target.tvStatistivName = null;
    target.tvStatistivMoney = null;
    target.tvStatistivTime = null;
    target.tvType = null;
    target.tvDetails = null;
    target.ivTitle = null;
    target.iv_discard = null;
    target.iv_receipt = null;
  }
}
