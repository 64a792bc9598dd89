/*
 * Connects the distribution center screen's views and click handlers to a
 * DistributionCenterActivity, and later disconnects them. The one-argument constructor searches
 * the activity's window decor view. The two-argument constructor looks up each view by id and
 * stores it in a field of the activity. It also gives the wallet button and the feedback text
 * debounced click listeners, and both listeners call the activity's single onClick. Those two
 * clicked views are kept in fields so that unbind can later remove their listeners; unbind works
 * once per binding.
 */
package com.renrimex.sytplus.module.distribution.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class DistributionCenterActivity_ViewBinding implements Unbinder {
  private DistributionCenterActivity target;

  /**
   * The view found for R.id.btn_wallet, kept so unbind can remove its click listener.
   */
  private View view2131230808;

  /**
   * The view found for R.id.tv_dist_feedback, kept for the same reason.
   */
  private View view2131231387;

  @UiThread
  public DistributionCenterActivity_ViewBinding(DistributionCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributionCenterActivity_ViewBinding(final DistributionCenterActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is missing from the layout or the
    // view is not of the given class. The quoted text names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sfl_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_menu, "field 'recyclerView'", RecyclerView.class);
    target.img_dist_userpic = Utils.findRequiredViewAsType(source, R.id.img_dist_userpic, "field 'img_dist_userpic'", ImageView.class);
    target.tv_dist_username = Utils.findRequiredViewAsType(source, R.id.tv_dist_username, "field 'tv_dist_username'", TextView.class);
    target.tv_dist_inviter = Utils.findRequiredViewAsType(source, R.id.tv_dist_inviter, "field 'tv_dist_inviter'", TextView.class);
    target.tv_dist_txmoney = Utils.findRequiredViewAsType(source, R.id.tv_dist_txmoney, "field 'tv_dist_txmoney'", TextView.class);
    target.tv_dist_ddkmoney = Utils.findRequiredViewAsType(source, R.id.tv_dist_ddkmoney, "field 'tv_dist_ddkmoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_wallet, "method 'onClick'");
    view2131230808 = view;
    // The debouncing listener ignores a second click that arrives too soon after the first. Both
    // listeners call the same onClick, so the activity must tell the two views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dist_feedback, "method 'onClick'");
    view2131231387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionCenterActivity target = this.target;
    // A second unbind call ends up here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.img_dist_userpic = null;
    target.tv_dist_username = null;
    target.tv_dist_inviter = null;
    target.tv_dist_txmoney = null;
    target.tv_dist_ddkmoney = null;

    // Removing the listeners drops the anonymous classes that still reference the activity, so the
    // views no longer keep it reachable.
    view2131230808.setOnClickListener(null);
    view2131230808 = null;
    view2131231387.setOnClickListener(null);
    view2131231387 = null;
  }
}
