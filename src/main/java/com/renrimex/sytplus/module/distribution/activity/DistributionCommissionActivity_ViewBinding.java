/*
 * Fills the four bound view fields of a DistributionCommissionActivity by id lookup in the given
 * root view, which is the window decor view when only the activity is given. unbind clears those
 * fields and may run only once.
 */
package com.renrimex.sytplus.module.distribution.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.TimeRangeView;
import com.renrimex.sytplus.control.list.GpListView;

public class DistributionCommissionActivity_ViewBinding implements Unbinder {
  private DistributionCommissionActivity target;

  @UiThread
  public DistributionCommissionActivity_ViewBinding(DistributionCommissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributionCommissionActivity_ViewBinding(DistributionCommissionActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent or the view has another class. The
    // quoted field name appears in that error message.
    target.timeRangeView = Utils.findRequiredViewAsType(source, R.id.time_range_view, "field 'timeRangeView'", TimeRangeView.class);
    target.gpListView = Utils.findRequiredViewAsType(source, R.id.lv_distribution_comm, "field 'gpListView'", GpListView.class);
    target.tv_allMoney = Utils.findRequiredViewAsType(source, R.id.tv_allMoney, "field 'tv_allMoney'", TextView.class);
    target.tv_totalNum = Utils.findRequiredViewAsType(source, R.id.tv_totalNum, "field 'tv_totalNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionCommissionActivity target = this.target;
    // A repeated unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null releases the activity's references to the views.
    target.timeRangeView = null;
    target.gpListView = null;
    target.tv_allMoney = null;
    target.tv_totalNum = null;
  }
}
