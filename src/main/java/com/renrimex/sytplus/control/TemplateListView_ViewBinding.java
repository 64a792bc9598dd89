/*
 * Binds TemplateListView's llContainer to the ll_container LinearLayout under a source view, and
 * nulls it in unbind. A second unbind throws because the target has already been cleared.
 */
package com.renrimex.sytplus.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class TemplateListView_ViewBinding implements Unbinder {
  private TemplateListView target;

  @UiThread
  public TemplateListView_ViewBinding(TemplateListView target) {
    // With one argument, the target view is also the root that the id is searched under.
    this(target, target);
  }

  @UiThread
  public TemplateListView_ViewBinding(TemplateListView target, View source) {
    this.target = target;

    // Throws an IllegalStateException naming this field if ll_container is absent or is not a
    // LinearLayout.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
  }
}
