/*
 * Connects AdvertActivity's tvSkip and img_advert fields to the views with ids tv_skip and
 * img_advert, and clears them again. The one-argument constructor looks the views up from the
 * activity's decor view. unbind nulls target before clearing the fields, so a second call throws
 * IllegalStateException.
 */
package com.renrimex.sytplus.module.launch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class AdvertActivity_ViewBinding implements Unbinder {
  private AdvertActivity target;

  @UiThread
  public AdvertActivity_ViewBinding(AdvertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertActivity_ViewBinding(AdvertActivity target, View source) {
    this.target = target;

    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    target.img_advert = Utils.findRequiredViewAsType(source, R.id.img_advert, "field 'img_advert'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSkip = null;
    target.img_advert = null;
  }
}
