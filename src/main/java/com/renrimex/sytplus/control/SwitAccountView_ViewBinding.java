/*
 * Sets five SwitAccountView fields to views found by id under a source view, and nulls them again
 * in unbind. The binding holds the target only until unbind, and a second unbind throws because
 * the target is already null. Three fields are checked against LinearLayout or FrameLayout types,
 * while viewSlider and viewLine are taken as plain Views.
 */
package com.renrimex.sytplus.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class SwitAccountView_ViewBinding implements Unbinder {
  private SwitAccountView target;

  @UiThread
  public SwitAccountView_ViewBinding(SwitAccountView target) {
    // With one argument, the target view is also the root that the ids are searched under.
    this(target, target);
  }

  @UiThread
  public SwitAccountView_ViewBinding(SwitAccountView target, View source) {
    this.target = target;

    // Each lookup throws when its id is absent, so a layout lacking any of these five ids fails at
    // bind time rather than leaving a null field.
    target.ll_title_container = Utils.findRequiredViewAsType(source, R.id.ll_title_container, "field 'll_title_container'", LinearLayout.class);
    target.flContentContainer = Utils.findRequiredViewAsType(source, R.id.fl_content_container, "field 'flContentContainer'", FrameLayout.class);
    // The slider and the line are bound untyped, so any kind of View is accepted for these ids.
    target.viewSlider = Utils.findRequiredView(source, R.id.view_slider, "field 'viewSlider'");
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitAccountView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so a repeated unbind throws instead of clearing twice.
    this.target = null;

    target.ll_title_container = null;
    target.flContentContainer = null;
    target.viewSlider = null;
    target.viewLine = null;
    target.flTitle = null;
  }
}
