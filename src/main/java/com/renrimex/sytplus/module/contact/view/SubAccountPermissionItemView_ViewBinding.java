/*
 * Binds SubAccountPermissionItemView's name label and switch to the views with matching ids under
 * the given root, failing if either is missing or of another type. unbind clears both fields and
 * the stored target, and calling it again throws.
 */
package com.renrimex.sytplus.module.contact.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class SubAccountPermissionItemView_ViewBinding implements Unbinder {
  private SubAccountPermissionItemView target;

  @UiThread
  public SubAccountPermissionItemView_ViewBinding(SubAccountPermissionItemView target) {
    // Uses the item view itself as the root for the lookups.
    this(target, target);
  }

  @UiThread
  public SubAccountPermissionItemView_ViewBinding(SubAccountPermissionItemView target,
      View source) {
    this.target = target;

    target.tvPermissionName = Utils.findRequiredViewAsType(source, R.id.tv_permission_name, "field 'tvPermissionName'", TextView.class);
    target.viewSwitch = Utils.findRequiredViewAsType(source, R.id.view_switch, "field 'viewSwitch'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubAccountPermissionItemView target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPermissionName = null;
    target.viewSwitch = null;
  }
}
