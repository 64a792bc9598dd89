/*
 * Binds SubAccountDetailActivity's permission list field to the lv_permissions view from its
 * layout and clears it again in unbind.
 */
package com.renrimex.sytplus.module.contact.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class SubAccountDetailActivity_ViewBinding implements Unbinder {
  private SubAccountDetailActivity target;

  @UiThread
  public SubAccountDetailActivity_ViewBinding(SubAccountDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubAccountDetailActivity_ViewBinding(SubAccountDetailActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks lv_permissions or that view is not a ListView.
    target.lvPermissions = Utils.findRequiredViewAsType(source, R.id.lv_permissions, "field 'lvPermissions'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubAccountDetailActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.lvPermissions = null;
  }
}
