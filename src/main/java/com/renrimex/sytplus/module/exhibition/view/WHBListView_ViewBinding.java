/*
 * Looks up the radio group and its two buttons in the source view and stores them on the
 * WHBListView fields. It throws if any id is missing or has another type. unbind clears those
 * fields and throws on a second call. No listeners are set here because WHBListView attaches its
 * own in onLoad.
 */
package com.renrimex.sytplus.module.exhibition.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class WHBListView_ViewBinding implements Unbinder {
  private WHBListView target;

  @UiThread
  public WHBListView_ViewBinding(WHBListView target) {
    // Uses the target as the search root, so its content view must already be inflated.
    this(target, target);
  }

  @UiThread
  public WHBListView_ViewBinding(WHBListView target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WHBListView target = this.target;
    // The next line nulls target, so any repeated unbind stops here with an exception.
    if (target == null)     throw new IllegalStateException("Bindings already cleared.");
    this.target=null;

    target.radioGroup = null;
    target.rb1 = null;
    target.rb2 = null;

  }
}
