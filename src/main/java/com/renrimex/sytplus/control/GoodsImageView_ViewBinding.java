/*
 * Binds the two view fields of a GoodsImageView by looking up their ids inside a source view, and
 * clears them again on unbind. The one-argument constructor searches the target's own hierarchy.
 * unbind may run only once, because a second call finds target null and throws.
 */
package com.renrimex.sytplus.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class GoodsImageView_ViewBinding implements Unbinder {
  private GoodsImageView target;

  @UiThread
  public GoodsImageView_ViewBinding(GoodsImageView target) {
    this(target, target);
  }

  @UiThread
  public GoodsImageView_ViewBinding(GoodsImageView target, View source) {
    this.target = target;

    target.viewContainer = Utils.findRequiredView(source, R.id.view_container, "field 'viewContainer'");
    target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgGoods'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    GoodsImageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewContainer = null;
    target.imgGoods = null;

    this.target = null;
  }
}
