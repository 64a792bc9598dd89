/*
 * Binds the list field of a SliderSelectorView by id and requires that view to exist as a
 * ListView. unbind clears the field. The one-argument constructor binds against the target view
 * itself, and a second unbind throws IllegalStateException.
 */
package com.renrimex.sytplus.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class SliderSelectorView_ViewBinding implements Unbinder {
  private SliderSelectorView target;

  @UiThread
  public SliderSelectorView_ViewBinding(SliderSelectorView target) {
    this(target, target);
  }

  @UiThread
  public SliderSelectorView_ViewBinding(SliderSelectorView target, View source) {
    this.target = target;

    target.lvSelectorItems = Utils.findRequiredViewAsType(source, R.id.lv_selector_items, "field 'lvSelectorItems'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SliderSelectorView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what marks this binding as already used.
    this.target = null;

    target.lvSelectorItems = null;
  }
}
