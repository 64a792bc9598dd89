/*
 * Binds SubAccountPermissionTitleItemView's title label and permission list to the views with
 * those ids, requiring each to exist with the expected type. unbind releases both fields and the
 * target reference exactly once; a repeated call throws.
 */
package com.renrimex.sytplus.module.contact.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.ui.control.AutoSizeListView;

public class SubAccountPermissionTitleItemView_ViewBinding implements Unbinder {
  private SubAccountPermissionTitleItemView target;

  @UiThread
  public SubAccountPermissionTitleItemView_ViewBinding(SubAccountPermissionTitleItemView target) {
    // The title item view is its own lookup root.
    this(target, target);
  }

  @UiThread
  public SubAccountPermissionTitleItemView_ViewBinding(SubAccountPermissionTitleItemView target,
      View source) {
    this.target = target;

    target.tvPermissionTitle = Utils.findRequiredViewAsType(source, R.id.tv_permission_title, "field 'tvPermissionTitle'", TextView.class);
    // The list is cast to AutoSizeListView, so the layout element with this id must be of that
    // type.
    target.lvPermission = Utils.findRequiredViewAsType(source, R.id.lv_permission, "field 'lvPermission'", AutoSizeListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubAccountPermissionTitleItemView target = this.target;
    // Once target is cleared, a later unbind ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPermissionTitle = null;
    target.lvPermission = null;
  }
}
