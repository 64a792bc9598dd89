/*
 * Assigns DropDownView's tvContent and llDrop from the target's own view tree, throwing if either
 * id is absent or has the wrong type, and nulls both fields on unbind. The single-argument
 * constructor uses the target as the search root. unbind is one-shot: a second call throws
 * IllegalStateException.
 */
package com.renrimex.sytplus.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class DropDownView_ViewBinding implements Unbinder {
  private DropDownView target;

  @UiThread
  public DropDownView_ViewBinding(DropDownView target) {
    this(target, target);
  }

  @UiThread
  public DropDownView_ViewBinding(DropDownView target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llDrop = Utils.findRequiredViewAsType(source, R.id.ll_drop, "field 'llDrop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DropDownView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.tvContent = null;
    target.llDrop = null;
  }
}
