/*
 * Binds SwitcherMessageView's back icon, along with the title row and content container that it
 * inherits from TabSwitcherView. unbind nulls all three and throws if it is called a second time.
 */
package com.renrimex.sytplus.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class SwitcherMessageView_ViewBinding implements Unbinder {
  private SwitcherMessageView target;

  @UiThread
  public SwitcherMessageView_ViewBinding(SwitcherMessageView target) {
    // With one argument, the ids are searched under the target view itself.
    this(target, target);
  }

  @UiThread
  public SwitcherMessageView_ViewBinding(SwitcherMessageView target, View source) {
    this.target = target;

    // If iv_back is missing or is not an ImageView, binding throws an IllegalStateException that
    // names this field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llTitleContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_container, "field 'llTitleContainer'", LinearLayout.class);
    target.flContentContainer = Utils.findRequiredViewAsType(source, R.id.fl_content_container, "field 'flContentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitcherMessageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first turns any later unbind into the exception above.
    this.target = null;

    target.ivBack = null;
    target.llTitleContainer = null;
    target.flContentContainer = null;
  }
}
