/*
 * Binds the title TextView found inside an ExhibitionMenuItemView to that view's tvTitle field,
 * and nulls the field again on unbind.
 */
package com.renrimex.sytplus.module.exhibition.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class ExhibitionMenuItemView_ViewBinding implements Unbinder {
  private ExhibitionMenuItemView target;

  @UiThread
  public ExhibitionMenuItemView_ViewBinding(ExhibitionMenuItemView target) {
    // The item view is its own source, so the lookup searches only that view's subtree.
    this(target, target);
  }

  @UiThread
  public ExhibitionMenuItemView_ViewBinding(ExhibitionMenuItemView target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExhibitionMenuItemView target = this.target;
    // target is nulled on the first call, so unbinding twice throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
