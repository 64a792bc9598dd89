/*
 * Binds SortView's llContainer to the ll_container LinearLayout found under a source view, and
 * clears it again in unbind. The target field marks whether the binding is still live, so unbind
 * may run only once.
 */
package com.renrimex.sytplus.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class SortView_ViewBinding implements Unbinder {
  private SortView target;

  @UiThread
  public SortView_ViewBinding(SortView target) {
    // With one argument, the views are looked up inside the target itself.
    this(target, target);
  }

  @UiThread
  public SortView_ViewBinding(SortView target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws an IllegalStateException naming this field when the id
    // is missing or the view is not a LinearLayout.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the field, so a later unbind hits the null check above.
    this.target = null;

    target.llContainer = null;
  }
}
