/*
 * Binds a SwitcherView's title row, content container and slider; the first two are declared on
 * TabSwitcherView. unbind nulls all three and throws if it is repeated.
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

public class SwitcherView_ViewBinding implements Unbinder {
  private SwitcherView target;

  @UiThread
  public SwitcherView_ViewBinding(SwitcherView target) {
    // With one argument, the ids are searched under the target view itself.
    this(target, target);
  }

  @UiThread
  public SwitcherView_ViewBinding(SwitcherView target, View source) {
    this.target = target;

    target.llTitleContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_container, "field 'llTitleContainer'", LinearLayout.class);
    target.flContentContainer = Utils.findRequiredViewAsType(source, R.id.fl_content_container, "field 'flContentContainer'", FrameLayout.class);
    // The slider is bound untyped, so any kind of View may carry this id.
    target.viewSlider = Utils.findRequiredView(source, R.id.view_slider, "field 'viewSlider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitcherView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind throws.
    this.target = null;

    target.llTitleContainer = null;
    target.flContentContainer = null;
    target.viewSlider = null;
  }
}
