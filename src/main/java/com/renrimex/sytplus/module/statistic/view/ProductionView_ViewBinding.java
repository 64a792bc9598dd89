/*
 * Binds and releases three ProductionView fields, an operating image plus title and style text,
 * against child views found by id. The constructor resolves every field at once, and unbind clears
 * them and may run only once per binding object.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class ProductionView_ViewBinding implements Unbinder {
  private ProductionView target;

  @UiThread
  public ProductionView_ViewBinding(ProductionView target) {
    // With one argument the view itself is the root that is searched for the child ids.
    this(target, target);
  }

  @UiThread
  public ProductionView_ViewBinding(ProductionView target, View source) {
    this.target = target;

    target.ivOperatingImg = Utils.findRequiredViewAsType(source, R.id.iv_operating_img, "field 'ivOperatingImg'", ImageView.class);
    target.tvOperatingTitle = Utils.findRequiredViewAsType(source, R.id.tv_operating_title, "field 'tvOperatingTitle'", TextView.class);
    target.tvOperatingStyle = Utils.findRequiredViewAsType(source, R.id.tv_operating_style, "field 'tvOperatingStyle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductionView target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOperatingImg = null;
    target.tvOperatingTitle = null;
    target.tvOperatingStyle = null;
  }
}
