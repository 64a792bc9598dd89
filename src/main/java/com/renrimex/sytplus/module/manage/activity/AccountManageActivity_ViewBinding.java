/*
 * Binds the list and scroll-to-top views of AccountManageActivity to its fields by layout id. With
 * no source view, the window's decor view is used as the root for the lookups. unbind clears both
 * fields.
 */
package com.renrimex.sytplus.module.manage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.GoToTopView;
import com.renrimex.sytplus.control.list.GpListView;

public class AccountManageActivity_ViewBinding implements Unbinder {
  private AccountManageActivity target;

  @UiThread
  public AccountManageActivity_ViewBinding(AccountManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountManageActivity_ViewBinding(AccountManageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is absent from the layout or the view
    // has another type, naming the field in the message.
    target.lvAccount = Utils.findRequiredViewAsType(source, R.id.lv_account, "field 'lvAccount'", GpListView.class);
    target.gotoTopView = Utils.findRequiredViewAsType(source, R.id.goto_top_view, "field 'gotoTopView'", GoToTopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountManageActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvAccount = null;
    target.gotoTopView = null;
  }
}
