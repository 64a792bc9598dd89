/*
 * Connects TemplateImage's title text and GoodsImageView fields to their ids in a source view, and
 * nulls both on unbind. ButterKnife's findRequiredViewAsType throws if either id is missing or of
 * another type.
 */
package com.renrimex.sytplus.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class TemplateImage_ViewBinding implements Unbinder {
  private TemplateImage target;

  @UiThread
  public TemplateImage_ViewBinding(TemplateImage target) {
    // The target view is also the root searched for the ids.
    this(target, target);
  }

  @UiThread
  public TemplateImage_ViewBinding(TemplateImage target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", GoodsImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateImage target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivPic = null;
  }
}
