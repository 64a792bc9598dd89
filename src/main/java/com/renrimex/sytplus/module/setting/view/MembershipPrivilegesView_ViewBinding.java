/*
 * Sets MembershipPrivilegesView's icon and title fields from its layout ids and nulls them on
 * unbind.
 */
package com.renrimex.sytplus.module.setting.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class MembershipPrivilegesView_ViewBinding implements Unbinder {
  private MembershipPrivilegesView target;

  @UiThread
  public MembershipPrivilegesView_ViewBinding(MembershipPrivilegesView target) {
    // The target and the search root are the same view.
    this(target, target);
  }

  @UiThread
  public MembershipPrivilegesView_ViewBinding(MembershipPrivilegesView target, View source) {
    this.target = target;

    // Throws if the id is missing or is not an ImageView; the quoted field name labels that error.
    target.ivPrivilegeIcon = Utils.findRequiredViewAsType(source, R.id.iv_privilege_icon, "field 'ivPrivilegeIcon'", ImageView.class);
    target.tvPrivilegeTitle = Utils.findRequiredViewAsType(source, R.id.tv_privilege_title, "field 'tvPrivilegeTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MembershipPrivilegesView target = this.target;
    // Clearing target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPrivilegeIcon = null;
    target.tvPrivilegeTitle = null;
  }
}
