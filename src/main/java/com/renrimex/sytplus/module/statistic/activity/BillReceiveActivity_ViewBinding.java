/*
 * Connects BillReceiveActivity's switcher and go-to-top fields to their views in the layout, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view,
 * while the two-argument one searches any given root.
 */
package com.renrimex.sytplus.module.statistic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.GoToTopView;
import com.renrimex.sytplus.control.SwitcherMessageView;

public class BillReceiveActivity_ViewBinding implements Unbinder {
  private BillReceiveActivity target;

  @UiThread
  public BillReceiveActivity_ViewBinding(BillReceiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillReceiveActivity_ViewBinding(BillReceiveActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, naming the field in
    // the message.
    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.view_switcher, "field 'viewSwitcher'", SwitcherMessageView.class);
    target.goToTopView = Utils.findRequiredViewAsType(source, R.id.goto_top_view, "field 'goToTopView'", GoToTopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillReceiveActivity target = this.target;
    // A second unbind throws rather than clearing twice, because the first call drops the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewSwitcher = null;
    target.goToTopView = null;
  }
}
