/*
 * Connects AccountManageItemView's four annotated fields to the views with matching ids under a
 * source view, and clears them again in unbind.
 */
package com.renrimex.sytplus.module.manage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class AccountManageItemView_ViewBinding implements Unbinder {
  private AccountManageItemView target;

  @UiThread
  public AccountManageItemView_ViewBinding(AccountManageItemView target) {
    // The item is itself a View, so it serves as its own lookup root.
    this(target, target);
  }

  @UiThread
  public AccountManageItemView_ViewBinding(AccountManageItemView target, View source) {
    this.target = target;

    // A missing id fails here with an exception naming the field, instead of leaving the field
    // null.
    target.viewDot = Utils.findRequiredView(source, R.id.view_dot, "field 'viewDot'");
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.tvReceived = Utils.findRequiredViewAsType(source, R.id.tv_received, "field 'tvReceived'", TextView.class);
    target.tvSent = Utils.findRequiredViewAsType(source, R.id.tv_sent, "field 'tvSent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountManageItemView target = this.target;
    // Single use: a second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the item's references to its child views.
    target.viewDot = null;
    target.tvAccountName = null;
    target.tvReceived = null;
    target.tvSent = null;
  }
}
