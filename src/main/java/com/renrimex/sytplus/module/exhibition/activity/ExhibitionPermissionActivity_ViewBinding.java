/*
 * Fills ExhibitionPermissionActivity's switcher, go-to-top and client-picker fields with required
 * views found by id, and nulls them again in unbind. If a view is missing or has another type, the
 * lookup fails with a message naming the field.
 */
package com.renrimex.sytplus.module.exhibition.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.GoToTopView;
import com.renrimex.sytplus.control.SwitcherView;
import com.renrimex.sytplus.module.order.view.OrderClientView;

public class ExhibitionPermissionActivity_ViewBinding implements Unbinder {
  private ExhibitionPermissionActivity target;

  @UiThread
  public ExhibitionPermissionActivity_ViewBinding(ExhibitionPermissionActivity target) {
    // Uses the activity's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExhibitionPermissionActivity_ViewBinding(ExhibitionPermissionActivity target,
      View source) {
    this.target = target;

    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.view_switcher, "field 'viewSwitcher'", SwitcherView.class);
    target.goToTopView = Utils.findRequiredViewAsType(source, R.id.goto_top_view, "field 'goToTopView'", GoToTopView.class);
    target.viewClient = Utils.findRequiredViewAsType(source, R.id.view_client, "field 'viewClient'", OrderClientView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExhibitionPermissionActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewSwitcher = null;
    target.goToTopView = null;
    target.viewClient = null;
  }
}
