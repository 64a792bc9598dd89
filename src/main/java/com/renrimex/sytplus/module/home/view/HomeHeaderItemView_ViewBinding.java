/*
 * Fills the img and tvName fields of a HomeHeaderItemView from views found by id in a source view,
 * and clears them again on unbind; a second unbind throws because target is nulled by the first.
 */
package com.renrimex.sytplus.module.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class HomeHeaderItemView_ViewBinding implements Unbinder {
  private HomeHeaderItemView target;

  @UiThread
  public HomeHeaderItemView_ViewBinding(HomeHeaderItemView target) {
    // The view itself is the source its child views are looked up in.
    this(target, target);
  }

  @UiThread
  public HomeHeaderItemView_ViewBinding(HomeHeaderItemView target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHeaderItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.tvName = null;
  }
}
