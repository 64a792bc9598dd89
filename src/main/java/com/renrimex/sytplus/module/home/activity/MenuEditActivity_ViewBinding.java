/*
 * Looks up MenuEditActivity's two RecyclerView fields in a view tree and nulls them again on
 * unbind. The one-argument constructor searches the activity window's decor view. A missing or
 * wrongly typed view fails in findRequiredViewAsType.
 */
package com.renrimex.sytplus.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class MenuEditActivity_ViewBinding implements Unbinder {
  private MenuEditActivity target;

  @UiThread
  public MenuEditActivity_ViewBinding(MenuEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenuEditActivity_ViewBinding(MenuEditActivity target, View source) {
    this.target = target;

    target.hasMenu = Utils.findRequiredViewAsType(source, R.id.has_menu, "field 'hasMenu'", RecyclerView.class);
    target.otherMenu = Utils.findRequiredViewAsType(source, R.id.other_menu, "field 'otherMenu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes any second unbind call throw above.
    this.target = null;

    target.hasMenu = null;
    target.otherMenu = null;
  }
}
