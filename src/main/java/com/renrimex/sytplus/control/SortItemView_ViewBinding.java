/*
 * Binds the label and arrow fields of a SortItemView by id, requiring a TextView and an ImageView,
 * and nulls both on unbind. The one-argument constructor binds against the target itself. Because
 * the stored target is cleared first, a second unbind throws IllegalStateException.
 */
package com.renrimex.sytplus.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class SortItemView_ViewBinding implements Unbinder {
  private SortItemView target;

  @UiThread
  public SortItemView_ViewBinding(SortItemView target) {
    this(target, target);
  }

  @UiThread
  public SortItemView_ViewBinding(SortItemView target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.imgArrow = null;
  }
}
