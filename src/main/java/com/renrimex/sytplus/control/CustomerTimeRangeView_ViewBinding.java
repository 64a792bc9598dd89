/*
 * Binds the two DropDownView children of a CustomerTimeRangeView to its viewStart and viewEnd
 * fields, and clears them again on unbind. Lookup is by id in the source tree and throws an
 * exception if either id is missing or has another type. unbind may run only once.
 */
package com.renrimex.sytplus.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class CustomerTimeRangeView_ViewBinding implements Unbinder {
  private CustomerTimeRangeView target;

  @UiThread
  public CustomerTimeRangeView_ViewBinding(CustomerTimeRangeView target) {
    this(target, target);
  }

  @UiThread
  public CustomerTimeRangeView_ViewBinding(CustomerTimeRangeView target, View source) {
    this.target = target;

    target.viewStart = Utils.findRequiredViewAsType(source, R.id.view_start, "field 'viewStart'", DropDownView.class);
    target.viewEnd = Utils.findRequiredViewAsType(source, R.id.view_end, "field 'viewEnd'", DropDownView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerTimeRangeView target = this.target;
    // A second unbind throws here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStart = null;
    target.viewEnd = null;
  }
}
