/*
 * Connects an ItemShowShareView's fields to its layout views and clears them on unbind(). Each id
 * is looked up under the source view, which by default is the window's decor view. The lookups use
 * ButterKnife's required-view helpers, which fail on a missing view or a type mismatch.
 */
package com.renrimex.sytplus.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class ItemShowShareView_ViewBinding implements Unbinder {
  private ItemShowShareView target;

  @UiThread
  public ItemShowShareView_ViewBinding(ItemShowShareView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ItemShowShareView_ViewBinding(ItemShowShareView target, View source) {
    this.target = target;

    target.img_wechat = Utils.findRequiredViewAsType(source, R.id.img_wechat, "field 'img_wechat'", ImageView.class);
    target.lin_copy = Utils.findRequiredViewAsType(source, R.id.lin_copy, "field 'lin_copy'", LinearLayout.class);
    target.img_copy = Utils.findRequiredViewAsType(source, R.id.img_copy, "field 'img_copy'", ImageView.class);
    target.img_pyq = Utils.findRequiredViewAsType(source, R.id.img_pyq, "field 'img_pyq'", ImageView.class);
    // mViewContainer is taken as a plain View, so a view of any type with that id fits.
    target.mViewContainer = Utils.findRequiredView(source, R.id.view_container, "field 'mViewContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemShowShareView target = this.target;
    // Unbinding twice throws; after the first call all five fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_wechat = null;
    target.lin_copy = null;
    target.img_copy = null;
    target.img_pyq = null;
    target.mViewContainer = null;
  }
}
