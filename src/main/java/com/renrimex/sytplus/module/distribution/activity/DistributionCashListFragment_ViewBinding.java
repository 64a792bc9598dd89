/*
 * Binds the fragment's GpListView field by resource id from a root view the caller passes in, and
 * clears it in unbind. Only the two-argument constructor exists, so the fragment's inflated view
 * must be supplied. unbind may run once; a second call finds the target cleared and throws.
 */
package com.renrimex.sytplus.module.distribution.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.list.GpListView;

public class DistributionCashListFragment_ViewBinding implements Unbinder {
  private DistributionCashListFragment target;

  @UiThread
  public DistributionCashListFragment_ViewBinding(DistributionCashListFragment target,
      View source) {
    this.target = target;

    target.gpListView = Utils.findRequiredViewAsType(source, R.id.lv_distribution_comm, "field 'gpListView'", GpListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionCashListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gpListView = null;
  }
}
