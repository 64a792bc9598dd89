/*
 * Binds the four views of DistributionCashListActivity's layout to its fields by resource id, and
 * clears them again in unbind. The one-argument constructor searches the activity window's decor
 * view. unbind may run only once, because it nulls the stored target and a second call throws.
 */
package com.renrimex.sytplus.module.distribution.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class DistributionCashListActivity_ViewBinding implements Unbinder {
  private DistributionCashListActivity target;

  @UiThread
  public DistributionCashListActivity_ViewBinding(DistributionCashListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributionCashListActivity_ViewBinding(DistributionCashListActivity target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // class, so layout edits must keep these ids and types.
    target.tabCashlist = Utils.findRequiredViewAsType(source, R.id.tab_cashlist, "field 'tabCashlist'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'viewpager'", ViewPager.class);
    target.tv_allDrew = Utils.findRequiredViewAsType(source, R.id.tv_allDrew, "field 'tv_allDrew'", TextView.class);
    target.tv_unDrew = Utils.findRequiredViewAsType(source, R.id.tv_unDrew, "field 'tv_unDrew'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionCashListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabCashlist = null;
    target.viewpager = null;
    target.tv_allDrew = null;
    target.tv_unDrew = null;
  }
}
